// Stand-in for Google's User Messaging Platform (consent) SDK, which can't be had here: the consent-info update fails, so no form is shown.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
