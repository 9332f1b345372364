/*
 * Runs the consent flow in two asynchronous steps. First it updates the consent info with default
 * request parameters. On success it loads the form and shows it, which the platform skips when no
 * form is required. Neither error path stops the screen.
 */
package app.util2;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Ad consent: refreshes the user's consent state and shows the consent form when one is required.
 * A failure is only logged, so the screen goes on.
 */
public abstract class AdConsentHelper {
    private static final String TAG = "AdConsentHelper";

    public static void requestConsent(Activity activity) {
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        consentInformation.requestConsentInfoUpdate(activity, new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, formError -> {
                    // The form callback also runs when the form closes without an error, so only a
                    // non-null error is logged.
                    if (formError != null) {
                        Log.e(TAG, "Consent form failed: " + formError.getMessage());
                    }
                }),
                formError -> Log.e(TAG, "Consent update failed: " + formError.getMessage()));
    }
}
