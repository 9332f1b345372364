/*
 * Exposes one CacheStore through getStore() to callers needing cache access.
 */
package app.ads5;

public interface CacheProvider {
    CacheStore getStore();
}
