/*
 * Reads the user's age and gender back from the private preferences file com.zenvovel.ads, telling
 * stored values apart from missing ones.
 */
package com.zenvovel.ads.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvovel.ads.user.UserGender;

/** The user's age and gender as the app stored them in the ad SDK's preferences. */
public final class DataManager {
    private static final String PREFS = "com.zenvovel.ads";

    private DataManager() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static Integer getAge(Context context) {
        SharedPreferences prefs = prefs(context);
        // contains is checked first because getInt would turn a missing age into 0, which would
        // look like a stored age of 0.
        return prefs.contains("age") ? prefs.getInt("age", 0) : null;
    }

    public static UserGender getGender(Context context) {
        String gender = prefs(context).getString("gender", null);
        // valueOf throws IllegalArgumentException unless the stored text is exactly MALE or
        // FEMALE.
        return gender != null ? UserGender.valueOf(gender) : null;
    }
}
