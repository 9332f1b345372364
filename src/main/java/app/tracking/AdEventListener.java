/*
 * Callback interface whose only method receives an ad error.
 */
package app.tracking;

import ads.core.AdError2;

/** Hears what happens to an ad adapter's ads; here, the errors. */
public interface AdEventListener {
    void handleError(AdError2 error);
}
