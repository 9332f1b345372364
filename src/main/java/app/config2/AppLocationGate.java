/*
 * Decides whether the app may run in the device's location and environment, by wrapping an
 * ActivityHelper for network and country checks and testing whether packages are installed.
 * checkLocation asks a geo service for the device country asynchronously and matches it against a
 * whitelist or blacklist string. The outcome goes into the shared static
 * FeatureFlags.locationAllowed before ResultCallback.finished is called. Read the flag only after
 * that callback.
 */
package app.config2;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.api.ApiClient;
import app.model.RequestSettings;
import app.util2.ActivityHelper;
import app.util2.Defaults;
import app.util2.FeatureFlags;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppLocationGate {
    public final ActivityHelper locationHelper;

    public AppLocationGate(Context context) {
        this.locationHelper = new ActivityHelper(context);
    }

    /**
     * A NameNotFoundException means the package is absent, so it becomes false instead of
     * propagating.
     */
    public boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isNetworkAvailable() {
        return this.locationHelper.isNetworkAvailable();
    }

    public boolean isCountryAllowed() {
        return this.locationHelper.isCountryAllowed();
    }

    /**
     * Matching is by substring: input "US" matches part "U", an empty part matches any input, and
     * an empty array gives false.
     */
    public final boolean containsAny(String input, String[] parts) {
        for (String part : parts) {
            if (input.contains(part)) {
                return true;
            }
        }

        return false;
    }

    public void checkLocation(Context context, final String type, final String whitelist, final String blacklist, final ResultCallback callback) {
        // With filtering off no request is made and FeatureFlags.locationAllowed keeps its
        // previous value.
        if (!Defaults.locationFilter) {
            callback.finished(true);
            return;
        }

        ApiClient.getGeoApiService().getLocation().enqueue(new Callback<RequestSettings>() {
            @Override
            public void onResponse(Call<RequestSettings> call, Response<RequestSettings> response) {
                RequestSettings item = response.body();
                // A response without a body still reports success but leaves the flag unchanged.
                if (item != null) {
                    // Any type other than "whitelist", in any letter case, selects the blacklist.
                    // Entries must be separated by a comma and one space, so "US, DE" gives two
                    // entries.
                    // An empty blacklist (the key missing) lists no country.
                    List<String> list = type.equalsIgnoreCase("whitelist") ? Arrays.asList(whitelist.split(", ")) : blacklist.isEmpty() ? Collections.<String>emptyList() : Arrays.asList(blacklist.split(", "));
                    String[] listArray = new String[list.size()];
                    listArray = list.toArray(listArray);
                    // Example: blacklist "US, DE" and country "DE" make listed true, so the flag
                    // becomes false.
                    boolean listed = containsAny(item.getCountry(), listArray);
                    // Allowed when the country is on a whitelist, or missing from a blacklist
                    if (type.equalsIgnoreCase("whitelist")) {
                        FeatureFlags.locationAllowed = listed;
                    } else {
                        FeatureFlags.locationAllowed = !listed;
                    }
                }
                callback.finished(true);
            }

            @Override
            public void onFailure(Call<RequestSettings> call, Throwable t) {
                // A failed request reports false and leaves the flag untouched.
                callback.finished(false);
            }
        });
    }

    public interface ResultCallback {
        void finished(boolean success);
    }
}
