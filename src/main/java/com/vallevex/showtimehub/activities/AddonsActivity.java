/*
 * Runs the add-on manager screen: a two-tab pager of installed and store fragments, a toolbar
 * menu, and dialogs that install or replace an add-on from its manifest URL. A URL can come from
 * the install dialog, where it is normalized to end in /manifest.json, or from a deep link whose
 * custom scheme is rewritten to http. Both paths go through addAddonFromUrl, which asks for
 * confirmation and then calls saveAddonUrl. saveAddonUrl fetches the manifest with Retrofit, turns
 * it into an Addon through parseAddonDetails, stores it through AddonCallback and refreshes both
 * tabs. onCreate also logs an analytics event, reads the torrent toggle, and starts banner and
 * interstitial ads, the interstitial optionally throttled by a persisted counter.
 */
package com.vallevex.showtimehub.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallevex.showtimehub.R;

import app.addon.StreamPagerAdapter;
import app.api.ApiClient;
import app.api.StreamService;
import app.callback.ActionCallback;
import base.BaseActivity;
import fragments.AddonInstallFragment;
import fragments.AddonSettingsFragment;
import app.trakt.watchlist.AddonCallback;
import models.Addon;
import app.util2.AdBannerLoader;
import app.util2.AdNetworkHelper;
import app.util2.Defaults;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddonsActivity extends BaseActivity implements ActionCallback {
    /**
     * Preferences file opened in onCreate that holds the torrent toggle; the ad counter lives in a
     * different file that maybeShowAd opens itself.
     */
    public SharedPreferences prefs;
    /**
     * Pager pages that saveAddonUrl refreshes. onCreate assigns them fresh instances, then swaps
     * in any instance the fragment manager restored.
     */
    public AddonSettingsFragment installedFragment;
    public AddonInstallFragment storeFragment;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Mirrors the stored "show_torrents" flag, which defaults to true when it was never saved;
     * saveTorrentPreference updates the field and the stored value together.
     */
    public boolean showTorrents;
    public RelativeLayout adView;


    /**
     * Stores the caller's already-read count plus one. With apply() the in-memory value changes at
     * once and the disk write happens later, so a read made right after sees the new count.
     */
    private void incrementAccessCount(SharedPreferences prefs, int count) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("access_count", count + 1);
        editor.apply();
        Log.d("AdCounter", "Access count incremented to " + (count + 1));
    }


    /**
     * Interstitial throttle. The counter lives in "AdPrefs" under "access_count" and is persisted
     * as count + 1 on every call. An ad is attempted once the new count reaches
     * Defaults.adLimit. With a threshold of 3, calls one and two store 1 and 2, and the third
     * stores 3 and then tries an ad.
     */
    private void maybeShowAd() {
        // The local prefs points at the ad counter file and shadows the field of the same name,
        // which holds the torrent setting.
        SharedPreferences prefs = getSharedPreferences("AdPrefs", MODE_PRIVATE);
        int accessCount = prefs.getInt("access_count", 0);
        Log.d("AdCounter", "Current access count: " + accessCount);

        // The count is saved before the threshold check, so a visit is counted even when no ad is
        // shown afterwards.
        incrementAccessCount(prefs, accessCount);

        // Brings the local copy in line with the value just stored, so the comparison uses the
        // same number that was persisted.
        accessCount++; // Increment the count
        if (accessCount >= Defaults.adLimit) {
            if (showAnyAd()) {
                // The counter is reset only on a true result. After a failure it stays at or above
                // the limit, so every later visit tries again until one succeeds.
                resetAccessCount(prefs);
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        } else {
            Log.d("AdCounter", "Access count below threshold. Current count: " + accessCount);
        }
    }

    private void resetAccessCount(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("access_count", 0);
        editor.apply();
    }

    /**
     * Tries only the first enabled network in this fixed order. If that helper throws, the result
     * is false and the networks after it are not attempted. True means the helper call returned
     * without throwing.
     */
    private boolean showAnyAd() {
        if (Defaults.showAdmobInterstitial) {
            return showAdMob();
        } else if (Defaults.showStartappInterstitial) {
            return showStartApp();
        } else if (Defaults.showUnityInterstitial) {
            return showUnity();
        } else if (Defaults.showApplovinInterstitial) {
            return showAppLovin();
        } else if (Defaults.showZenvovelInterstitial) {
            return showZenvovel();
        }
        return false;
    }

    /**
     * Each show method repeats the flag check that showAnyAd already made and turns any exception
     * from the helper into a logged false. That false is what keeps maybeShowAd from resetting its
     * counter.
     */
    private boolean showAdMob() {
        try {
            if (Defaults.showAdmobInterstitial) {
                AdNetworkHelper.showAdMob(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show AdMob ad: ", e);
        }
        return false;
    }

    private boolean showAppLovin() {
        try {
            if (Defaults.showApplovinInterstitial) {
                AdNetworkHelper.showAppLovin(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show AppLovin ad: ", e);
        }
        return false;
    }

    private boolean showStartApp() {
        try {
            if (Defaults.showStartappInterstitial) {
                AdNetworkHelper.showStartApp(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show StartApp ad: ", e);
        }
        return false;
    }

    private boolean showUnity() {
        try {
            if (Defaults.showUnityInterstitial) {
                AdNetworkHelper.showUnity(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show Unity ad: ", e);
        }
        return false;
    }

    private boolean showZenvovel() {
        try {
            if (Defaults.showZenvovelInterstitial) {
                AdNetworkHelper.showZenvovel(this);
                return true;
            }
        } catch (Exception e) {
            Log.e("AdCounter", "Failed to show Zenvovel ad: ", e);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addons);

        setSupportActionBar(findViewById(R.id.toolbar));

        // The event is logged on every onCreate, recreations included, not only on the first entry
        // to the screen.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "addons_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        prefs = getSharedPreferences("StremioPrefs", MODE_PRIVATE);
        showTorrents = prefs.getBoolean("show_torrents", true);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.addons_toolbar);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);
        adView = findViewById(R.id.adView);


        // The page order added below sets the tab order: Installed first, Store second.
        StreamPagerAdapter adapter = new StreamPagerAdapter(getSupportFragmentManager());
        installedFragment = new AddonSettingsFragment();
        storeFragment = new AddonInstallFragment();
        // After a recreation (a rotation) the pager shows the fragments the manager restored, not
        // new ones, so those are the ones an install refreshes.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            // If neither type is among the restored fragments, the new instances created just
            // above are kept.
            if (restored instanceof AddonSettingsFragment) installedFragment = (AddonSettingsFragment) restored;
            if (restored instanceof AddonInstallFragment) storeFragment = (AddonInstallFragment) restored;
        }
        adapter.addPage(installedFragment, "Installed");
        adapter.addPage(storeFragment, "Store");

        viewPager.setAdapter(adapter);
        // setupWithViewPager takes its tab labels from the adapter's page titles, so the adapter
        // must be attached first.
        tabLayout.setupWithViewPager(viewPager);

        // Handles a deep link carried by the launch intent; links that arrive while the activity
        // is already running go through onNewIntent.
        handleIntent(getIntent());
        // Runs last, after the layout is inflated and adView is bound, because the banner loaders
        // draw into that container.
        showAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_addons, menu);
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls return this one and not the
        // original launch intent.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, known or not, ends with a true return, so none is passed on to other
        // handlers.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_install_addon:
                showInstallAddonDialog();
                break;
            case R.id.action_settings:
                showTorrentToggleDialog();
                break;

            case R.id.action_info:
                new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                        .setTitle(getResources().getString(R.string.addons_toolbar))
                        .setMessage(getResources().getString(R.string.addon_installation_info))
                        .setPositiveButton("Ok", (dialog, which) -> cancelDialog(dialog, which))
                        .create()
                        .show();
                break;
        }
        return true;
    }

    @Override
    public void execute() {
        // Callback entry point that opens the same URL dialog as the toolbar's install action.
        showInstallAddonDialog();
    }

    public void addAddonFromUrl(String url) {
        AddonCallback addonCallback = new AddonCallback(this);
        // Lookup by the exact URL string, so the same add-on typed with a different form of the
        // URL is not treated as a duplicate. A match leads to the replace path, where saveAddonUrl
        // is called with overwrite set to true.
        Addon existingAddon = addonCallback.findAddon(url);

        if (existingAddon != null) {
            new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                    .setTitle(getResources().getString(R.string.duplicate_addon))
                    .setMessage(getResources().getString(R.string.duplicate_addon_desc))
                    .setPositiveButton(getResources().getString(R.string.duplicate_btn), (dialog, which) -> onReplaceConfirmed(url, dialog, which))
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dismissDialog(dialog, which))
                    .create()
                    .show();
        } else {
            new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                    .setTitle(getResources().getString(R.string.addon_confirmation_title))
                    .setMessage(getResources().getString(R.string.addon_confirmation_message))
                    .setPositiveButton(getResources().getString(R.string.install), (dialog, which) -> onInstallConfirmed(url, dialog, which))
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dismissConfirmationDialog(dialog, which))
                    .create()
                    .show();
        }
    }


    /**
     * overwrite picks updateAddon over addAddon. It comes from which confirmation dialog was
     * accepted: true for replace, false for a new install.
     */
    public final void saveAddonUrl(String url, boolean overwrite) {
        Log.d("AddonsActivity", "Fetching addon details from URL: " + url);

        if (installedFragment != null) {
            // Called before the request is queued; refreshAddons then runs exactly once when it
            // finishes, in either callback.
            installedFragment.showLoading();
        }

        StreamService api = ApiClient.getStremioClient().create(StreamService.class);
        // enqueue runs the request asynchronously, and on Android Retrofit delivers these
        // callbacks on the main thread, which is what lets them touch fragments and show toasts
        // directly.
        api.getAddonDetails(url).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (installedFragment != null) {
                    installedFragment.refreshAddons();
                }

                // An HTTP error status and a success with an empty body are both reported as a
                // failed install, and nothing is stored.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject responseBody = response.body();
                    // The add-on is stored under the URL that was requested, not any URL found in
                    // the manifest.
                    Addon addon = parseAddonDetails(responseBody, url);
                    AddonCallback addonCallback = new AddonCallback(AddonsActivity.this);

                    if (overwrite) {
                        addonCallback.updateAddon(addon);
                    } else {
                        addonCallback.addAddon(addon);
                    }

                    if (installedFragment != null) {
                        installedFragment.refreshInstalled();
                    }
                    if (storeFragment != null) {
                        storeFragment.refresh();
                    }
                    Toast.makeText(AddonsActivity.this, getResources().getString(R.string.addon_success_toast), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddonsActivity.this, getResources().getString(R.string.failed_to_add), Toast.LENGTH_SHORT).show();
                    Log.e("AddonsActivity", "Failed to fetch addon details: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (installedFragment != null) {
                    installedFragment.refreshAddons();
                }
                Toast.makeText(AddonsActivity.this, getResources().getString(R.string.failed_to_add), Toast.LENGTH_SHORT).show();
                Log.e("AddonsActivity", "Failed to fetch addon details", t);
            }
        });
    }

    public final void handleIntent(Intent intent) {
        Uri data = intent.getData();
        if (data != null && "stremio".equals(data.getScheme())) {
            // Every occurrence of the custom scheme prefix is rewritten to plain http. Unlike the
            // dialog path, no trailing slash is removed and no /manifest.json is appended, so the
            // link must already point at the manifest.
            String url = data.toString().replace("stremio://", "http://");
            Log.d("AddonsActivity", "Received stremio URL: " + url);
            addAddonFromUrl(url);
        }
    }

    public final void onReplaceConfirmed(String url, DialogInterface dialog, int which) {
        saveAddonUrl(url, true);
    }

    public final void onInstallConfirmed(String url, DialogInterface dialog, int which) {
        saveAddonUrl(url, false);
    }

    public final void validateAndInstall(EditText urlInput, Dialog dialog, View v) {
        String url = urlInput.getText().toString().trim();
        // Trimming first means input made only of spaces counts as empty. In that case the dialog
        // stays open and only a toast is shown.
        if (!url.isEmpty()) {
            dialog.dismiss();
            String fixedUrl = normalizeManifestUrl(url);
            addAddonFromUrl(fixedUrl);
        } else {
            Toast.makeText(this, getResources().getString(R.string.empty_url), Toast.LENGTH_SHORT).show();
        }
    }

    public static void dismissTorrentDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Runs only from the positive button; cancelling the dialog leaves both the field and the
     * stored value unchanged.
     */
    public final void saveTorrentPreference(CheckBox checkbox, DialogInterface dialog, int which) {
        showTorrents = checkbox.isChecked();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("show_torrents", showTorrents);
        editor.apply();
    }

    public final String normalizeManifestUrl(String url) {
        // Remove trailing slashes
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        // Ensure URL uses http scheme and append /manifest.json if missing
        if (url.startsWith("stremio://")) {
            url = "http://" + url.substring(10);
        }
        if (!url.endsWith("/manifest.json")) {
            url += "/manifest.json";
        }
        return url;
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void dismissConfirmationDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    public final Addon parseAddonDetails(JsonObject responseBody, String url) {
        // Each field missing from the manifest falls back to a placeholder, so a sparse manifest
        // still yields an Addon. Logo and background fall back to empty strings.
        String name = responseBody.has("name") ? responseBody.get("name").getAsString() : "Unknown Addon";
        String description = responseBody.has("description") ? responseBody.get("description").getAsString() : "No description available";
        String logo = responseBody.has("logo") ? responseBody.get("logo").getAsString() : "";
        String background = responseBody.has("background") ? responseBody.get("background").getAsString() : "";
        String version = responseBody.has("version") ? responseBody.get("version").getAsString() : "Unknown Version";

        // Configurable only when behaviorHints exists, has a "configurable" key, and that key's
        // value is true; any other case gives false.
        boolean configurable = responseBody.has("behaviorHints") &&
                responseBody.getAsJsonObject("behaviorHints").has("configurable") &&
                responseBody.getAsJsonObject("behaviorHints").get("configurable").getAsBoolean();
        String configurationUrl = configurable ? url.replace("manifest.json", "configure") : "";

        Log.d("AddonsActivity", "Addon details - Name: " + name + ", Version: " + version);

        return new Addon(name, version, url, logo, description, background, configurationUrl, configurable);
    }

    public final void showInstallAddonDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_install_addon);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText urlInput = dialog.findViewById(R.id.addon_url_input);
        CardView installButton = dialog.findViewById(R.id.addonBtn);
        TextView closeBtn = dialog.findViewById(R.id.tv_dialog_close);
        // The dialog is passed in so that validateAndInstall can dismiss it only once the input
        // turns out to be non-empty.
        installButton.setOnClickListener(view -> validateAndInstall(urlInput, dialog, view));
        closeBtn.setOnClickListener(view -> closeDialog(dialog, view));
        dialog.show();
    }


    public static void closeDialog(Dialog d, View view) {
        d.dismiss();
    }

    public final void showTorrentToggleDialog() {
        // Inflate the checkbox layout
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_torrent_toggle, null);

        // Initialize the checkbox
        CheckBox checkboxTorrent = dialogView.findViewById(R.id.checkbox_torrent);
        // Presets the checkbox from the in-memory flag, which onCreate loaded and
        // saveTorrentPreference keeps current.
        checkboxTorrent.setChecked(showTorrents);

        // Create the dialog with the custom layout containing the checkbox
        new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                .setTitle(getResources().getString(R.string.enable_torrents))
                .setMessage(getResources().getString(R.string.enable_torrents_dsc))
                .setView(dialogView)  // Pass the custom view with the checkbox
                .setPositiveButton(getResources().getString(R.string.torrent_detected_btn), (dialog, which) -> {
                    // Save the state of the checkbox to SharedPreferences
                    saveTorrentPreference(checkboxTorrent, dialog, which);
                })
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                    // Handle cancel action
                    dismissTorrentDialog(dialog, which);
                })
                .create()
                .show();
    }

    private void showAds() {
        // The banner flags are checked independently, so every enabled network loads into the same
        // adView container, in this order.
        if (Defaults.showAdmobBanners) {
            AdBannerLoader.showGoogleBanner(this, adView);
        }
        if (Defaults.showStartappBanners) {
            AdBannerLoader.showStartAppBanner(this, adView);
        }
        if (Defaults.showApplovinBannerAds) {
            AdBannerLoader.showAppLovinBanner(this, adView);
        }
        if (Defaults.showZenvovelBanners) {
            AdBannerLoader.showZenvovelBanner(this, adView);
        }
        // With the limit off, an interstitial is attempted on every onCreate and no counter is
        // kept.
        if(Defaults.useAdsLimit) {
            maybeShowAd();
        } else {
            showAnyAd();
        }
    }
}
