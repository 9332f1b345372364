/*
 * Single callback, with no arguments, for a banner load that succeeded.
 */
package ads.callback;

/** Told when a banner adapter's ad has loaded. */
public interface AdCallbackHolder {
    void onAdLoaded();
}
