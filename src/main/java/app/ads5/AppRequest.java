package app.ads5;

/** An app's request for an ad, cached under its own key. */
public class AppRequest extends CacheKey {
}
