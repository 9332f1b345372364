// Stand-in for Google's User Messaging Platform (consent) SDK, which can't be had here: the consent-info update fails, so no form is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }

    /** Only reached after a successful update, which never happens here. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        // Calls back at once with a null error and never loads a form.
        listener.onConsentFormDismissed(null);
    }
}
