/*
 * Keeps the one cache request it was made for, unchecked.
 */
package app.ads5;

/** Handles one request to the ad cache. */
public class CacheHandler {
    public final CacheRequest request;

    public CacheHandler(CacheRequest request) {
        this.request = request;
    }
}
