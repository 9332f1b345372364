/*
 * Contract for showing an ad, given the Activity to show it in.
 */
package app.ads;

import android.app.Activity;

public interface AdDisplay {
    void showAd(Activity activity);
}
