package app.config;

import android.content.Context;
import android.util.Base64;

import app.util2.Defaults;

public abstract class LocaleStore {

    /**
     * Decoded once at class load with flag 0 (Base64.DEFAULT); malformed input fails class
     * initialisation.
     */
    public static final String API_KEY =
            new String(Base64.decode(Defaults.encodedApiKey, 0));

    /**
     * The image languages asked for with a title's images: English, and pictures without text.
     */
    public static final String imagesQuery = "en,null";

    /**
     * Returns "US" until setRegion stores a value; getters and setters must use the same file and
     * key names.
     */
    public static String getRegion(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .getString("tmdb_region", "US");
    }

    public static String getLanguage(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .getString("tmdb_language", "en");
    }

    /**
     * Whether a region has been chosen and stored, as it is once the first start's region and
     * language screen is done.
     */
    public static boolean hasRegion(Context context) {
        return context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .contains("tmdb_region");
    }

    /**
     * apply() writes asynchronously, but getRegion in this process sees the new value at once.
     */
    public static void setRegion(Context context, String region) {
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .edit()
                .putString("tmdb_region", region)
                .apply();
    }

    public static void setLanguage(Context context, String language) {
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
                .edit()
                .putString("tmdb_language", language)
                .apply();
    }
}
