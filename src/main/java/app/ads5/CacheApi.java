/*
 * Declares a cache contract with string-keyed entry, limit and flush operations, plus record-level
 * store, load and delete operations keyed by a CacheKey.
 */
package app.ads5;

import android.content.Context;
import errors.ErrorCodes;

public interface CacheApi {
    void attachContext(final Context context);

    void removeKey(final String key);

    void setLimit(final String key, final int limit);

    void delete(final String key);

    void flush();

    void validate();

    void putEntry(
            final String key,
            final String value,
            final ErrorCodes.ErrorListener listener);

    /**
     * Stores a CacheKey paired with an ad load error rather than a value.
     */
    void storeData(
            final CacheKey cacheKey,
            final ErrorCodes.AdLoadError error);

    void loadData(final CacheKey cacheKey);

    void deleteRecord(final CacheKey cacheKey);
}
