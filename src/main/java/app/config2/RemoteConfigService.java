/*
 * Pulls key/value settings from the shared Firebase Remote Config instance and copies them into
 * static fields of Defaults that other code reads. The constructor applies fetch settings, fetch
 * runs an asynchronous fetch-and-activate and reports the outcome through ConfigCallback, and
 * loadConfigValues then reads the active values with the presence-checked getters. The two steps
 * are expected in that order, since loadConfigValues only sees values that a fetch has already
 * activated. Missing keys produce a logged error and a neutral value (false or an empty string)
 * rather than an exception.
 */
package app.config2;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import app.util2.Defaults;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigService {

    /**
     * getInstance returns the default app's shared instance, so every RemoteConfigService works on
     * the same underlying config, and each new service applies the interval settings to it again.
     */
    public final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    public RemoteConfigService(Context context) {
        // Settings built from FirebaseRemoteConfigSettings.Builder with 30L are applied on each
        // construction, before any fetch.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(30L)
                .build());
    }

    /**
     * fetch reports through exactly one of these per call; in loadConfigValues an exception thrown
     * by onSuccess itself is caught, so onError can follow onSuccess.
     */
    public interface ConfigCallback {
        void onSuccess();
        void onError(String error);
    }

    public void fetch(ConfigCallback callback) {
        // The call returns at once and the listener fires later, on the main thread because no
        // executor is given; with the 30-second minimum interval, a repeat fetch within that
        // window is answered from the cached result.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> handleFetchResult(callback, task));
    }

    /**
     * A task counts as successful even when nothing new was activated (its result is then false);
     * failure and cancellation both go to onError with a fixed message, and the task's exception
     * is neither logged nor passed on.
     */
    public static void handleFetchResult(ConfigCallback callback, Task task) {
        if (task.isSuccessful()) {
            callback.onSuccess();
        } else {
            Log.e("RemoteConfigService", "Remote Config fetch failed");
            callback.onError("Remote Config fetch failed");
        }
    }

    /**
     * getAll covers activated and in-app default values, so a key set only as a default counts as
     * present; for an absent key such as "show_announcement" this logs "Missing Remote Config
     * boolean parameter: show_announcement" and returns false.
     */
    public boolean getBoolean(String key) {
        if (!remoteConfig.getAll().containsKey(key)) {
            Log.e("RemoteConfigService", "Missing Remote Config boolean parameter: " + key);
            return false;
        }
        return remoteConfig.getBoolean(key);
    }

    /**
     * An absent key yields an empty string, never null, so for example Defaults.startappId becomes
     * "" when "startapp_id" is not configured.
     */
    public String getString(String key) {
        if (!remoteConfig.getAll().containsKey(key)) {
            Log.e("RemoteConfigService", "Missing Remote Config string parameter: " + key);
            return "";
        }
        return remoteConfig.getString(key);
    }

    // Copies every remote parameter into the app-wide settings holder.
    public void loadConfigValues(ConfigCallback callback) {
        try {
            Defaults.showAdmobBanners = getBoolean("show_admob_banners");
            Defaults.showAdmobInterstitial = getBoolean("show_admob_interstitial");
            Defaults.admobBannerAdsId = getString("admob_banner_ads_id");
            Defaults.admobInterstitialAdsId = getString("admob_interstitial_ads_id");
            Defaults.showStartappBanners = getBoolean("show_startapp_banners");
            Defaults.showStartappInterstitial = getBoolean("show_startapp_interstitial");
            Defaults.startappId = getString("startapp_id");
            Defaults.showUnityInterstitial = getBoolean("show_unity_interstitial");
            Defaults.showApplovinBannerAds = getBoolean("show_applovin_banner_ads");
            Defaults.showApplovinInterstitial = getBoolean("show_applovin_interstitial");
            Defaults.applovinMaxIrId = getString("applovin_max_ir_id");
            Defaults.applovinMaxBaId = getString("applovin_max_ba_id");
            Defaults.showZenvovelBanners = getBoolean("show_zenvovel_banners");
            Defaults.showZenvovelInterstitial = getBoolean("show_zenvovel_interstitial");
            Defaults.zenvovelBannerId = getString("zenvovel_banner_id");
            Defaults.zenvovelInterstitialId = getString("zenvovel_interstitial_id");
            Defaults.showAnnouncement = getBoolean("show_announcement");
            Defaults.announcementText = getString("announcement_text");
            Defaults.locationFilter = getBoolean("location_filter");
            Defaults.locationFilterMode = getString("location_filter_mode");
            Defaults.locationWhitelist = getString("location_whitelist");
            Defaults.locationBlacklist = getString("location_blacklist");
            Defaults.appsChecker = getBoolean("apps_checker");
            Defaults.targetApps = getString("target_apps");
            Defaults.appBlocker = getBoolean("app_blocker");
            Defaults.blockApps = getString("block_apps");
            Defaults.dnsBlocker = getBoolean("dns_blocker");
            Defaults.dnsServers = getString("dns_servers");
            Defaults.hostsAdBlocker = getBoolean("hosts_ad_blocker");
            Defaults.contentBlocker = getBoolean("content_blocker");
            Defaults.blockMovies = getString("block_movies");
            Defaults.blockTvshows = getString("block_tvshows");
            Defaults.mandatoryLogin = getBoolean("mandatory_login");
            Defaults.checkTamperClasses = getBoolean("check_tamper_classes");
            Defaults.tamperClassNames = getString("tamper_class_names");
            Defaults.showPanelContent = getBoolean("show_panel_content");
            Defaults.fetchFirebaseLinks = getBoolean("fetch_firebase_links");
            Defaults.showBackendRecents = getBoolean("show_backend_recents");
            Defaults.hideNowShowingMovies = getBoolean("hide_now_showing_movies");
            Defaults.hideTop10Movies = getBoolean("hide_top_10_movies");
            Defaults.hideUpcomingMovies = getBoolean("hide_upcoming_movies");
            Defaults.hidePopularMovies = getBoolean("hide_popular_movies");
            Defaults.hideTopRatedMovies = getBoolean("hide_top_rated_movies");
            Defaults.hideOnTheAir = getBoolean("hide_on_the_air");
            Defaults.hideTop10Shows = getBoolean("hide_top_10_shows");
            Defaults.hideAiringToday = getBoolean("hide_airing_today");
            Defaults.hidePopularShows = getBoolean("hide_popular_shows");
            Defaults.hideTopRatedShows = getBoolean("hide_top_rated_shows");
            Defaults.hideMoviesGenres = getBoolean("hide_movies_genres");
            Defaults.hideShowsGenres = getBoolean("hide_shows_genres");
            Defaults.hideProviders = getBoolean("hide_providers");
            Defaults.addonsStore = getString("addons_store");
            Defaults.hideScrapers = getBoolean("hide_scrapers");
            Defaults.useAppPlayer = getBoolean("use_app_player");
            Defaults.showCustomPlayer = getBoolean("show_custom_player");
            Defaults.customPlayerForTorrents = getBoolean("custom_player_for_torrents");
            Defaults.showExternalPlayerApps = getBoolean("show_external_player_apps");
            Defaults.customAppName = getString("custom_app_name");
            Defaults.customAppPackage = getString("custom_app_package");
            Defaults.customAppIconUrl = getString("custom_app_icon_url");
            Defaults.customAppDownloadUrl = getString("custom_app_download_url");
            Defaults.customAppInfo = getString("custom_app_info");
            Defaults.hideServers = getBoolean("hide_servers");
            Defaults.hideServersForGeo = getBoolean("hide_servers_for_geo");
            Defaults.channelsJsonUrl = getString("channels_json_url");
            Defaults.showNativePlayerAd = getBoolean("show_native_playerad");
            Defaults.admobNativeAdsId = getString("admob_native_ads_id");
            Defaults.showAdmobNative = getBoolean("show_admob_native");
            Defaults.showAdmobRewardedAds = getBoolean("show_admob_rewarded_ads");
            Defaults.admobRewardedAdsId = getString("admob_rewarded_ads_id");
            Defaults.useAdsLimit = getBoolean("use_ads_limit");
            // This read skips the presence check, so a missing "set_ad_limit" is not logged here
            // and Firebase returns its default long of 0.
            Defaults.adLimit = remoteConfig.getLong("set_ad_limit");
            // Reached only after every field above has been assigned without an exception.
            callback.onSuccess();
        } catch (Exception e) {
            // The full exception goes to the log, but the callback receives only its message text,
            // which may be null.
            Log.e("RemoteConfigService", "Error setting Remote Config values: " + e.getMessage(), e);
            callback.onError("Error setting Remote Config values: " + e.getMessage());
        }
    }
}
