package app.ads5;

/** A request to the ad cache. */
public class CacheRequest {
}
