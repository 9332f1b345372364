/*
 * Shows the stream sources for one title as swipeable tabs or as a single add-ons page, then loads
 * banner and interstitial ads. The sources are built from the launching intent's string extras.
 * onCreate runs a fixed sequence: analytics event, reading extras into fields, finding views,
 * titling the toolbar, building the pager and then ads. Later steps read the fields and views that
 * earlier ones set. The Defaults flags hideProviders, hideServers and hideServersForGeo, together
 * with the media type, decide how many tabs exist and which fragment sits at each position. The
 * adapter and the tab labelling repeat that decision so they stay in step.
 */
package com.vallevex.showtimehub.activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallevex.showtimehub.R;

import base.BaseActivity;

import app.util2.AdBannerLoader;
import app.util2.AdConsentHelper;
import app.util2.AdNetworkHelper;
import app.util2.Defaults;

import app.player2.AddonFragment;
import app.player2.EpisodeFragment;
import app.player2.StreamFragment;

public class LinksActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView titleHeader;

    /**
     * Filled from intent extras in readIntentExtras; a missing extra leaves null, and the
     * fragments receive it as is.
     */
    public String videoId;
    public String mediaType;
    public String seasonNumber;
    public String episodeNumber;
    public String imdbId;
    public String title;
    public String castImageUrl;
    public String releaseDate;
    /**
     * Holds the servers fragment most recently made by createServersFragment so onDestroy can
     * release it; earlier instances are not kept.
     */
    public EpisodeFragment episodeFragment;
    public RelativeLayout adView;
    public FirebaseAnalytics firebaseAnalytics;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    /**
     * Stays null when providers and servers are both hidden, because setupViewPager then skips the
     * pager.
     */
    public ContentPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_links);
        logSelectContent();
        readIntentExtras();
        initViews();
        setupToolbar();
        setupViewPager();
        initAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.links_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the held servers fragment before teardown and drops the reference.
        if (episodeFragment != null) {
            episodeFragment.release();
            episodeFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_info) {
            showLinksInfoDialog();
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Inner class for adapter implementation
    public class ContentPagerAdapter extends FragmentStateAdapter {
        public ContentPagerAdapter(BaseActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            // The flags are read afresh on each call, so getItemCount, createFragment and
            // configureTab agree only while Defaults keeps the same values.
            boolean hideProviders = Defaults.hideProviders;
            boolean hideServers = Defaults.hideServers || Defaults.hideServersForGeo;

            // Since hideProviders is false inside this branch, the last clause reduces to
            // !hideServers. So three tabs appear only when neither flag is set and the type is not
            // "livetv"; every other combination gives two.
            if (!hideProviders && (mediaType == null || !mediaType.equalsIgnoreCase("livetv") || hideServers)
                    && (hideProviders || !hideServers)) {
                if (hideProviders && hideServers) {
                    return 1;
                }
                return 3;
            }
            return 2;
        }

        @Override
        public Fragment createFragment(int position) {
            boolean hideProviders = Defaults.hideProviders;
            boolean hideServers = Defaults.hideServers || Defaults.hideServersForGeo;

            // A livetv type reaches this branch only when servers are hidden.
            if (!hideProviders && (mediaType == null || !mediaType.equalsIgnoreCase("livetv") || hideServers)) {
                if (!hideProviders && hideServers) {
                    return (position == 0) ? providersFragmentOf(LinksActivity.this) : addonsFragmentOf(LinksActivity.this);
                }
                if (hideProviders && hideServers) {
                    return addonsFragmentOf(LinksActivity.this);
                }
                switch (position) {
                    case 0:
                        return providersFragmentOf(LinksActivity.this);
                    case 1:
                        return serversFragmentOf(LinksActivity.this);
                    case 2:
                        return addonsFragmentOf(LinksActivity.this);
                }
                return null;
            }
            // Reached when providers are hidden, or when the type is livetv and servers are shown.
            return (position == 0) ? serversFragmentOf(LinksActivity.this) : addonsFragmentOf(LinksActivity.this);
        }
    }

    // Static getters for fragments and media type
    public static String mediaTypeOf(LinksActivity a) {
        return a.mediaType;
    }

    public static Fragment serversFragmentOf(LinksActivity a) {
        return a.createServersFragment();
    }

    public static Fragment addonsFragmentOf(LinksActivity a) {
        return a.createAddonsFragment();
    }

    public static Fragment providersFragmentOf(LinksActivity a) {
        return a.createProvidersFragment();
    }

    /**
     * Passes all eight extras under the same keys they had in the intent. Unlike the other
     * builders, it stores the new fragment in episodeFragment, replacing any earlier one.
     */
    public final Fragment createServersFragment() {
        Bundle args = new Bundle();
        args.putString("videoID", videoId);
        args.putString("type", mediaType);
        args.putString("seasonNo", seasonNumber);
        args.putString("episodeNo", episodeNumber);
        args.putString("imdbID", imdbId);
        args.putString("title", title);
        args.putString("castImageUrl", castImageUrl);
        args.putString("videoDate", releaseDate);

        episodeFragment = new EpisodeFragment();
        episodeFragment.setArguments(args);

        return episodeFragment;
    }

    /**
     * Receives the same eight arguments as the servers page, but the fragment is only returned.
     */
    public final Fragment createAddonsFragment() {
        Bundle args = new Bundle();
        args.putString("videoID", videoId);
        args.putString("type", mediaType);
        args.putString("seasonNo", seasonNumber);
        args.putString("episodeNo", episodeNumber);
        args.putString("imdbID", imdbId);
        args.putString("title", title);
        args.putString("castImageUrl", castImageUrl);
        args.putString("videoDate", releaseDate);

        Fragment fragment = new StreamFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only the id and type are passed to the providers page.
     */
    public final Fragment createProvidersFragment() {
        Bundle args = new Bundle();
        args.putString("videoID", videoId);
        args.putString("type", mediaType);

        Fragment fragment = new AddonFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * getStringExtra yields null for any absent extra. setupToolbar and every fragment builder
     * read these fields later.
     */
    public final void readIntentExtras() {
        videoId = getIntent().getStringExtra("videoID");
        mediaType = getIntent().getStringExtra("type");
        seasonNumber = getIntent().getStringExtra("seasonNo");
        episodeNumber = getIntent().getStringExtra("episodeNo");
        imdbId = getIntent().getStringExtra("imdbID");
        title = getIntent().getStringExtra("title");
        castImageUrl = getIntent().getStringExtra("castImageUrl");
        releaseDate = getIntent().getStringExtra("videoDate");
    }

    /**
     * Stores the analytics instance in the field and logs one SELECT_CONTENT event with fixed
     * values each time onCreate runs.
     */
    public final void logSelectContent() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "links_activity");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public final void initViews() {
        // The consent request starts here, earlier in onCreate than initAds.
        if (Defaults.consentEnabled) {
            AdConsentHelper.requestConsent(this);
        }

        adView = findViewById(R.id.adView);
        titleHeader = findViewById(R.id.titleHeader);
    }

    public final void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Only movie, tvshow and livetv, matched ignoring case, set the header; a null or other
        // type leaves the layout's text. Example: a tvshow with title Show, season 2 and episode 5
        // gives Show - S2E5, and a missing extra prints as null.
        if (this.mediaType != null) {
            if (mediaType.equalsIgnoreCase("movie")) {
                titleHeader.setText(title);
            } else if (mediaType.equalsIgnoreCase("tvshow")) {
                titleHeader.setText(String.format("%s - S%sE%s", title, seasonNumber, episodeNumber));
            } else if (mediaType.equalsIgnoreCase("livetv")) {
                titleHeader.setText(title + " - LIVE");
            }
        }
    }



    /**
     * Picks the tabbed pager or the plain container from the same two flags. Only the case where
     * both are hidden uses the container; every other case builds the adapter and lets the
     * mediator label the tabs.
     */
    public final void setupViewPager() {
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tabs);
        View fragmentContainer = findViewById(R.id.fragment_container);

        boolean hideProviders = Defaults.hideProviders;
        boolean hideServers = Defaults.hideServers || Defaults.hideServersForGeo;

        // When both enabled
        if (hideProviders && hideServers) {
            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);

            // In this case the pager adapter is never created and adapter stays null; only the
            // add-ons fragment is placed in the plain container.
            Fragment addonsFragment = createAddonsFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, addonsFragment)
                    .commit();
        } else {
            // Default case → ViewPager + Tabs
            fragmentContainer.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);

            adapter = new ContentPagerAdapter(this);
            viewPager.setAdapter(adapter);

            // attach must follow setAdapter, because the mediator reads the pager's adapter to
            // create one tab per page. It calls configureTab for each position.
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) ->
                    configureTab(tab, position)).attach();
        }
    }


    /**
     * Gives each tab the label of the fragment createFragment places at that position, using the
     * same branches. For example, a livetv type with nothing hidden gets Servers then Add-ons.
     */
    public final void configureTab(TabLayout.Tab tab, int position) {
        boolean hideProviders = Defaults.hideProviders;
        boolean hideServers = Defaults.hideServers || Defaults.hideServersForGeo;

        if (!hideProviders) {
            if (mediaType == null || !mediaType.equalsIgnoreCase("livetv") || hideServers) {
                if (!hideProviders && hideServers) {
                    tab.setText(position == 0 ? getString(R.string.providers) : getString(R.string.addons));
                    return;
                }
                switch (position) {
                    case 0: tab.setText(getString(R.string.providers)); break;
                    case 1: tab.setText(getString(R.string.servers)); break;
                    case 2: tab.setText(getString(R.string.addons)); break;
                }
                return;
            }
        }
        tab.setText(position == 0 ? getString(R.string.servers) : getString(R.string.addons));
    }


    /**
     * Every banner network whose flag is set loads into the same adView, so several can be
     * requested together. The interstitial is then either rationed by countAndShowAd or attempted
     * on every visit.
     */
    private void initAds() {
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

        if (Defaults.useAdsLimit) {
            countAndShowAd();
        } else {
            tryShowAd();
        }
    }

    /**
     * The Ok button's lambda forwards to dismissDialog, which cancels the dialog.
     */
    public final void showLinksInfoDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme)
                .setTitle(getResources().getString(R.string.links_dialog_title))
                .setMessage(getResources().getString(R.string.links_dialog_desc))
                .setPositiveButton("Ok", (dialog, which) ->
                        dismissDialog(dialog, which))
                .create();
        alertDialog.show();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Counts visits in private preferences so an interstitial is attempted once the count reaches
     * Defaults.adLimit.
     */
    private void countAndShowAd() {
        SharedPreferences prefs = getSharedPreferences("AdPrefs", MODE_PRIVATE);
        int accessCount = prefs.getInt("access_count", 0);
        // incrementAccessCount stores count plus one, and the local variable is raised separately.
        // The stored and compared values both equal the visit number, and the comparison uses the
        // local value rather than rereading prefs.
        incrementAccessCount(prefs, accessCount);
        accessCount++;

        // Example: with adLimit 3 and a stored 0, three visits store 1, 2 and 3, and the third
        // shows an ad and resets to 0. If the ad call fails, the count is kept and every later
        // visit tries again. An adLimit of 1 or less makes every visit qualify.
        if (accessCount >= Defaults.adLimit) {
            if (tryShowAd()) {
                resetAccessCount(prefs);
            } else {
                Log.e("AdCounter", "Failed to show ad.");
            }
        }
    }

    /**
     * The increment changes only this method's copy of the argument; the caller's variable is
     * raised on its own.
     */
    private void incrementAccessCount(SharedPreferences prefs, int accessCount) {
        SharedPreferences.Editor editor = prefs.edit();
        accessCount++;
        editor.putInt("access_count", accessCount);
        editor.apply();
    }

    /**
     * Stores zero so the count starts again after a shown ad.
     */
    private void resetAccessCount(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("access_count", 0);
        editor.apply();
    }

    /**
     * Only the first enabled network, in the order AdMob, StartApp, Unity, AppLovin, Zenvovel, is
     * tried. If it fails, false is returned without falling back to the next one.
     */
    private boolean tryShowAd() {
        if (Defaults.showAdmobInterstitial) return tryAdMob();
        if (Defaults.showStartappInterstitial) return tryStartApp();
        if (Defaults.showUnityInterstitial) return tryUnity();
        if (Defaults.showApplovinInterstitial) return tryAppLovin();
        if (Defaults.showZenvovelInterstitial) return tryZenvovel();
        return false;
    }

    /**
     * Returns true as soon as the show call returns without throwing; any exception is logged and
     * reported as false. The flag is checked again, so a call with it off also gives false.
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

    /**
     * Same pattern as tryAdMob, guarded by the Unity interstitial flag.
     */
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

    /**
     * Same pattern as tryAdMob, guarded by the AppLovin interstitial flag.
     */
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
     * Same pattern as tryAdMob, guarded by the StartApp interstitial flag.
     */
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

    /**
     * Same pattern as the other try methods: true after a show call that does not throw, and false
     * if the flag is off or an exception is caught.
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
