/*
 * A process-wide singleton whose preferences stay null until load opens the private file
 * sdk_settings. Each load call reassigns the field.
 */
package app.ads5;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK's saved settings, loaded from its preferences when the SDK starts. */
public final class SdkSettings {
    private static final SdkSettings instance = new SdkSettings();

    public SharedPreferences preferences;

    public static SdkSettings getInstance() {
        return instance;
    }

    public void load(Context context) {
        preferences = context.getSharedPreferences("sdk_settings", Context.MODE_PRIVATE);
    }
}
