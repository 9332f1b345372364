/*
 * Sets up a screen with a toolbar, a tab pager filled by TabTagPagerAdapter and a banner
 * container, then handles ads when it is created. Each enabled banner loader is called with the
 * same container. An interstitial is then tried either right away or only once a saved access
 * counter reaches Defaults.adLimit. The counter is kept in private shared preferences "AdPrefs"
 * under "access_count". It is raised on each creation while the limit is in use, and it is reset
 * only when tryShowAd reports success.
 */
package com.vallevex.showtimehub.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.vallevex.showtimehub.R;

import app.servers.TabTagPagerAdapter;

import base.BaseActivity;

import app.util2.AdBannerLoader;
import app.util2.AdNetworkHelper;
import app.util2.Defaults;

public class ItemWishListActivity extends BaseActivity {

    public ViewPager viewPager;
    public SmartTabLayout tabLayout;
    /**
     * Container handed to every banner loader called in loadAds.
     */
    public RelativeLayout adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_favs);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getResources().getString(R.string.my_list));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        adView = findViewById(R.id.adView);
        tabLayout = findViewById(R.id.tab_view_pager_fav);
        viewPager = findViewById(R.id.view_pager_fav);
        // The adapter must be set before setViewPager, because the tab strip builds its tabs from
        // the pager's adapter.
        viewPager.setAdapter(new TabTagPagerAdapter(getSupportFragmentManager(), this));
        tabLayout.setViewPager(viewPager);

        // Load all enabled ads based on flags
        loadAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow acts like the back button; the call still goes on to the
        // superclass, and its result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Banner flags are checked separately, so several loaders can put banners into the same
     * adView.
     */
    private void loadAds() {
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

        // Either count accesses to this screen before showing an ad, or try the ad networks in order right away
        if (Defaults.useAdsLimit) {
            countAccessAndShowAd();
        } else {
            tryShowAd();
        }
    }

    /**
     * Example with adLimit 3 and a stored 0: this visit writes 1 and 1 < 3, so no ad; the next
     * writes 2; the third reads 2, writes 3 and tries an ad. On success the counter goes back to
     * 0. On failure it stays at 3, so the next visit reads 3, writes 4 and tries again.
     */
    private void countAccessAndShowAd() {
        SharedPreferences prefs = getSharedPreferences("AdPrefs", MODE_PRIVATE);
        // A missing key reads as 0, so the very first visit counts as 1.
        int accessCount = prefs.getInt("access_count", 0);

        // Increment access count
        incrementAccessCount(prefs, accessCount);

        // Check if access count meets or exceeds the threshold
        if (accessCount + 1 >= Defaults.adLimit) {
            if (tryShowAd()) {
                resetAccessCount(prefs);
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        }
    }

    /**
     * The count to store is passed in rather than read again, and the caller compares accessCount
     * + 1 for the same reason; apply() writes in the background.
     */
    private void incrementAccessCount(SharedPreferences prefs, int accessCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("access_count", accessCount + 1);
        editor.apply();
    }

    private void resetAccessCount(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("access_count", 0);
        editor.apply();
    }

    /**
     * Only the first enabled flag in this order is used: AdMob, StartApp, Unity, AppLovin, then
     * Zenvovel. If that network's attempt returns false, the later networks are not tried. The
     * result is false when no interstitial flag is set.
     */
    private boolean tryShowAd() {
        if (Defaults.showAdmobInterstitial) {
            return tryAdMob();
        } else if (Defaults.showStartappInterstitial) {
            return tryStartApp();
        } else if (Defaults.showUnityInterstitial) {
            return tryUnity();
        } else if (Defaults.showApplovinInterstitial) {
            return tryAppLovin();
        } else if (Defaults.showZenvovelInterstitial) {
            return tryZenvovel();
        }
        return false;
    }

    /**
     * Rechecks the flag and returns true once the helper call returns without throwing. Any
     * exception is logged and becomes false, so the access counter is not reset.
     */
    private boolean tryAdMob() {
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

    private boolean tryStartApp() {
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

    private boolean tryUnity() {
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

    private boolean tryAppLovin() {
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

    /**
     * Follows the same pattern as the other networks: true only when the flag is set and
     * showZenvovel does not throw.
     */
    private boolean tryZenvovel() {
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
}
