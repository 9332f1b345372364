/*
 * A per-screen helper bound to one Context. Sign-in state comes from the AddonCallback token
 * store, network state from NetworkChecker, and the country verdict from
 * FeatureFlags.locationAllowed. One ProgressDialog is created lazily and reused across setLoading
 * calls.
 */
package app.util2;

import android.app.ProgressDialog;
import android.content.Context;

import app.trakt.watchlist.AddonCallback;

/**
 * What a screen asks about the user's state: watch-list sign-in, network, the geo check's
 * outcome, and a loading indicator.
 */
public class ActivityHelper {
    private final Context context;
    private ProgressDialog progressDialog;

    public ActivityHelper(Context context) {
        this.context = context;
    }

    /** Signed in to the watch-list service: an access token is stored. */
    public boolean isLoggedIn() {
        // Each call opens a new store, and try-with-resources closes it even when the lookup
        // throws.
        try (AddonCallback store = new AddonCallback(context)) {
            return store.getTokens().get("access_token") != null;
        }
    }

    public void setLoading(boolean loading) {
        if (loading) {
            // The dialog is built once and then reused. It is not cancelable, so the back key does
            // not hide it; setLoading(false) does.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public boolean isNetworkAvailable() {
        return new NetworkChecker(context).isNetworkAvailable();
    }

    /** The geo check found the user's country allowed. */
    public boolean isCountryAllowed() {
        return FeatureFlags.locationAllowed;
    }
}
