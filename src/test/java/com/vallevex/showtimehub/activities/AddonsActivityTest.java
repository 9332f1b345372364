package com.vallevex.showtimehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vallevex.showtimehub.AppTestBase;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.player.PlayerDialogs;
import app.player2.StreamFragment;
import app.trakt.watchlist.AddonCallback;
import app.util2.Defaults;
import fragments.AddonInstallFragment;
import fragments.AddonSettingsFragment;

public class AddonsActivityTest extends AppTestBase {
    /**
     * The two add-ons: HARBOR answers for films and series, REELS for films only and serves both a
     * direct and a torrent stream.
     */
    private static final String HOST = "https://addons.standin.example/";
    private static final String HARBOR = HOST + "harbor-streams/manifest.json";
    private static final String REELS = HOST + "open-reels/manifest.json";

    /**
     * The Defaults fields are static and shared by every test in the process, so they are restored
     * after each test.
     */
    @After
    public void resetSettings() {
        Defaults.useAppPlayer = false;
        Defaults.showCustomPlayer = false;
        Defaults.showExternalPlayerApps = false;
        Defaults.addonsStore = "";
    }

    /**
     * An add-on installed from its manifest URL gives a movie's Add-ons tab its streams, and a tap
     * plays one in the app's player.
     */
    @Test
    public void installedAddonStreamsPlayInAppPlayer() throws Exception {
        AddonsActivity addons = Robolectric.buildActivity(AddonsActivity.class).setup().get();
        // Installs through the install dialog like a user would, then waits until the add-on list
        // holds HARBOR's manifest URL.
        install(addons, HARBOR);
        AddonCallback installed = new AddonCallback(addons);
        await(() -> installed.isInstalled(HARBOR));

        // Set before the links screen opens so that tapping a direct stream starts the app's own
        // player.
        Defaults.useAppPlayer = true;
        LinksActivity links = links(new Intent().putExtra("videoID", "1").putExtra("type", "movie")
                .putExtra("imdbID", "tt9000001").putExtra("title", "The Silent Harbor"));
        // Waits until the Add-ons tab lists two streams, then lays them out so rows can be
        // clicked.
        RecyclerView streams = streams(links, 2);
        // A row's title joins the video title, quality and kind with " · ".
        assertEquals("The Silent Harbor · 1080p · direct", title(streams, 0));

        streams.getChildAt(0).findViewById(R.id.link_btn).performClick();
        Intent play = shadowOf(links).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the stream's media URL, built under the add-on's path from the IMDb id
        // and quality.
        assertEquals(HOST + "harbor-streams/media/movie/tt9000001/1080p.mp4", play.getStringExtra("url"));
    }

    /**
     * A typed URL gets /manifest.json (and loses a trailing slash), a URL that serves no manifest
     * installs nothing, and a stremio:// link reaches the add-on manager through its VIEW filter
     * and installs over http.
     */
    @Test
    public void installsFromEachFormOfUrl() throws Exception {
        AddonsActivity addons = Robolectric.buildActivity(AddonsActivity.class).setup().get();
        AddonCallback installed = new AddonCallback(addons);
        // A trailing slash is dropped and /manifest.json appended, so this installs HARBOR itself.
        install(addons, HOST + "harbor-streams/");
        await(() -> installed.isInstalled(HARBOR));

        install(addons, HOST + "no-such-addon");
        // A URL with no manifest shows this toast, and the list stays at one add-on.
        await(() -> "Could not install the add-on".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, installed.getList().size());

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("stremio://addons.standin.example/open-reels/manifest.json"));
        assertEquals(AddonsActivity.class.getName(), addons.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Opening the manager with the link shows a confirmation whose positive button installs
        // the add-on.
        Robolectric.buildActivity(AddonsActivity.class, link).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The stremio scheme is installed as plain http, not https.
        await(() -> installed.isInstalled("http://addons.standin.example/open-reels/manifest.json"));
    }

    /**
     * The Store tab lists the store's add-ons and installs one; the Installed tab then lists it
     * with its configure page, and removes it.
     */
    @Test
    public void storeInstallsAndInstalledTabConfiguresAndRemoves() throws Exception {
        // A comma-separated list of manifest URLs makes up the Store tab.
        Defaults.addonsStore = HARBOR + "," + REELS;
        AddonsActivity addons = Robolectric.buildActivity(AddonsActivity.class).setup().get();
        RecyclerView store = addons.storeFragment.recyclerView;
        await(() -> store.getAdapter().getItemCount() == 2);
        // In a Store row the addon_uninstall view is the install button; its btnText then reads
        // Installed.
        row(store, "Harbor Streams").findViewById(R.id.addon_uninstall).performClick();
        RecyclerView installed = addons.installedFragment.recyclerView;
        await(() -> installed.getAdapter().getItemCount() == 1);
        assertEquals("Installed", ((TextView) row(store, "Harbor Streams").findViewById(R.id.btnText)).getText().toString());

        View row = row(installed, "Harbor Streams");
        row.findViewById(R.id.addon_settings).performClick();
        // The settings button opens the add-on's configure page beside its manifest.
        assertEquals(HOST + "harbor-streams/configure", shadowOf(addons).getNextStartedActivity().getDataString());
        row.findViewById(R.id.addon_uninstall).performClick();
        // Lets the removal's posted updates reach both tabs before the empty text and the store
        // button are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, addons.installedFragment.emptyText.getVisibility());
        assertEquals("Install", ((TextView) row(store, "Harbor Streams").findViewById(R.id.btnText)).getText().toString());
    }

    /** After a rotation recreates the manager, an install from the Store shows in both tabs. */
    @Test
    public void storeInstallAfterRotationShowsInBothTabs() throws Exception {
        Defaults.addonsStore = HARBOR;
        // recreate() destroys and rebuilds the activity like a rotation does, restoring its
        // fragments from saved state.
        AddonsActivity addons = Robolectric.buildActivity(AddonsActivity.class).setup().recreate().get();
        AddonInstallFragment storeTab = null;
        AddonSettingsFragment installedTab = null;
        // The tabs are taken from the fragments the manager restored after recreation, rather than
        // from storeFragment and installedFragment as in the previous test.
        for (Fragment f : addons.getSupportFragmentManager().getFragments()) {
            if (f instanceof AddonInstallFragment) storeTab = (AddonInstallFragment) f;
            if (f instanceof AddonSettingsFragment) installedTab = (AddonSettingsFragment) f;
        }
        RecyclerView store = storeTab.recyclerView;
        await(() -> store.getAdapter().getItemCount() == 1);
        row(store, "Harbor Streams").findViewById(R.id.addon_uninstall).performClick();
        RecyclerView installed = installedTab.recyclerView;
        await(() -> installed.getAdapter().getItemCount() == 1);
        assertEquals("Installed", ((TextView) row(store, "Harbor Streams").findViewById(R.id.btnText)).getText().toString());
    }

    /**
     * An episode's Add-ons tab asks every installed add-on for the episode by its show's IMDb id,
     * season and number (the films-only add-on has none), and a tap plays the episode's stream.
     */
    @Test
    public void episodeAddonsTabListsStreamsOfEveryAddon() throws Exception {
        // REELS has no series, so only HARBOR answers for the episode, giving two streams.
        installDirectly(HARBOR, REELS);
        LinksActivity links = links(new Intent().putExtra("videoID", "101").putExtra("type", "tvshow")
                .putExtra("seasonNo", "1").putExtra("episodeNo", "2").putExtra("title", "Harbor Lights"));
        RecyclerView streams = streams(links, 2);
        // Episode titles add S<season>E<number>; row 1 is the 720p stream.
        assertEquals("Harbor Lights S1E2 · 720p · direct", title(streams, 1));
        Defaults.useAppPlayer = true;
        streams.getChildAt(1).findViewById(R.id.link_btn).performClick();
        // The episode URL carries the show's IMDb id, season and episode number as path parts.
        assertEquals(HOST + "harbor-streams/media/series/tt8000101/1/2/720p.mp4",
                shadowOf(links).getNextStartedActivity().getStringExtra("url"));
    }

    /**
     * Direct streams come before torrents; a tap plays as the player settings rule: the choice
     * sheet when several players are on (the app's own player plays), the not-installed sheet for
     * a missing custom player alone, the device's video apps alone through a chooser, and a
     * torrent with those apps alone only after the torrent warning.
     */
    @Test
    public void tapPlaysAsPlayerSettingsRule() throws Exception {
        // Only REELS, whose film gives one direct and one torrent stream; row 0 is the direct one.
        installDirectly(REELS);
        LinksActivity links = links(new Intent().putExtra("videoID", "1").putExtra("type", "movie")
                .putExtra("imdbID", "tt9000001"));
        RecyclerView streams = streams(links, 2);
        assertEquals("The Silent Harbor · 480p · direct", title(streams, 0));
        View direct = streams.getChildAt(0).findViewById(R.id.link_btn);
        View torrent = streams.getChildAt(1).findViewById(R.id.link_btn);
        // The player sheets are shown in the Add-ons tab's child fragment manager, so they are
        // looked up there by tag.
        FragmentManager sheets = tab(links).getChildFragmentManager();

        // With both the app's player and external apps on, a tap shows the choice sheet.
        Defaults.useAppPlayer = true;
        Defaults.showExternalPlayerApps = true;
        direct.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PlayerDialogs.PlayerSelectionSheet choice =
                (PlayerDialogs.PlayerSelectionSheet) sheets.findFragmentByTag("PlayerSelectionBottomSheet");
        // The sheet's list is laid out by hand so its rows exist; row 0 is taken to be the app's
        // own player.
        choice.recyclerView.measure(0, 0);
        choice.recyclerView.layout(0, 0, 1080, 1920);
        choice.recyclerView.getChildAt(0).performClick();
        choice.requireView().findViewById(R.id.playButton).performClick();
        Intent play = shadowOf(links).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(HOST + "open-reels/media/movie/tt9000001/480p.mp4", play.getStringExtra("url"));

        // Only a custom player is on, and none is installed, so the not-installed sheet appears.
        Defaults.useAppPlayer = false;
        Defaults.showExternalPlayerApps = false;
        Defaults.showCustomPlayer = true; // with no icon published
        direct.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(sheets.findFragmentByTag("VideoPlayerNotInstalledBottomSheet"));

        Defaults.showCustomPlayer = false;
        Defaults.showExternalPlayerApps = true;
        ResolveInfo videoApp = new ResolveInfo();
        videoApp.activityInfo = new ActivityInfo();
        videoApp.activityInfo.packageName = "org.example.videoapp";
        videoApp.activityInfo.name = "org.example.videoapp.Play";
        shadowOf(links.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse(HOST + "open-reels/media/movie/tt9000001/480p.mp4"), "video/*"), videoApp);
        direct.performClick();
        Intent chooser = shadowOf(links).getNextStartedActivity();
        // With external apps alone, the tap starts a chooser whose inner intent is aimed at the
        // registered app's package.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("org.example.videoapp", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getPackage());

        // The same settings on a torrent show the torrent warning sheet rather than starting a
        // player.
        torrent.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(sheets.findFragmentByTag("TorrentBottomSheet"));
    }

    /**
     * A player choice or torrent warning shown when the screen is recreated (a rotation) closes,
     * as its callback is gone, and the screen comes back without a crash.
     */
    @Test
    public void playerSheetsCloseWhenTheScreenIsRecreated() throws Exception {
        installDirectly(REELS);
        ActivityController<LinksActivity> screen = Robolectric.buildActivity(LinksActivity.class, new Intent()
                .setClassName("com.vallevex.showtimehub", LinksActivity.class.getName())
                .putExtra("videoID", "1").putExtra("type", "movie").putExtra("imdbID", "tt9000001"));
        ((ViewPager2) screen.setup().get().findViewById(R.id.view_pager)).setCurrentItem(2, false);
        Defaults.useAppPlayer = true;
        Defaults.showExternalPlayerApps = true;
        // Index i matches the row tapped: row 0 (direct) shows the choice sheet, row 1 (torrent)
        // shows the warning.
        String[] sheets = {"PlayerSelectionBottomSheet", "TorrentBottomSheet"}; // direct, torrent
        for (int i = 0; i < 2; i++) {
            streams(screen.get(), 2).getChildAt(i).findViewById(R.id.link_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(tab(screen.get()).getChildFragmentManager().findFragmentByTag(sheets[i]));
            // Recreation rebuilds the tab; streams() then waits for its list again before the
            // sheet is looked up.
            screen.recreate();
            streams(screen.get(), 2);
            assertNull(tab(screen.get()).getChildFragmentManager().findFragmentByTag(sheets[i]));
        }
    }

    /** Types the URL into the install dialog and confirms the install. */
    static void install(AddonsActivity addons, String url) {
        // The menu item opens the URL dialog; its button then opens a confirmation, and the
        // confirmation's positive button starts the install.
        shadowOf(addons).clickMenuItem(R.id.action_install_addon);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addon_url_input)).setText(url);
        dialog.findViewById(R.id.addonBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Installs the add-ons as the add-on manager does once an install is confirmed. */
    static void installDirectly(String... urls) throws InterruptedException {
        AddonsActivity addons = Robolectric.buildActivity(AddonsActivity.class).setup().get();
        for (String url : urls) {
            // Saves each URL by the same method the confirmation uses; the second argument is
            // passed as false.
            addons.saveAddonUrl(url, false);
        }
        AddonCallback installed = new AddonCallback(addons);
        // Done once the list holds one entry per URL; a duplicate URL would keep it short and time
        // the wait out.
        await(() -> installed.getList().size() == urls.length);
    }

    /** The links screen these extras open, on its Add-ons tab. */
    static LinksActivity links(Intent extras) {
        LinksActivity links = Robolectric.buildActivity(LinksActivity.class,
                extras.setClassName("com.vallevex.showtimehub", LinksActivity.class.getName())).setup().get();
        ((ViewPager2) links.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        return links;
    }

    static StreamFragment tab(LinksActivity links) {
        // Returns the first StreamFragment with a view, or null before one is created, which
        // streams() treats as not ready.
        for (Fragment f : links.getSupportFragmentManager().getFragments()) {
            if (f instanceof StreamFragment && f.getView() != null) {
                return (StreamFragment) f;
            }
        }
        return null;
    }

    /** The Add-ons tab's list once it holds this many streams, laid out. */
    static RecyclerView streams(LinksActivity links, int count) throws InterruptedException {
        await(() -> tab(links) != null && tab(links).streamList.getAdapter().getItemCount() == count);
        RecyclerView streams = tab(links).streamList;
        // Measuring with 0 (unspecified) and laying out to 1080×1920 makes rows child views;
        // getChildAt(i) matches position i only while all rows fit.
        streams.measure(0, 0);
        streams.layout(0, 0, 1080, 1920);
        return streams;
    }

    static String title(RecyclerView streams, int position) {
        return ((TextView) streams.getChildAt(position).findViewById(R.id.stream_title)).getText().toString();
    }

    /** The list's row of the add-on with this name, laid out. */
    static View row(RecyclerView list, String name) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Matches the exact text of the addon_name view; fails with an AssertionError naming the
        // add-on if no row has it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.addon_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Lets answers arrive and their callbacks run until the condition holds (at most 10 s). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Checks before each sleep, idling the main looper between checks, for up to 200 × 50 ms =
        // 10 s.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A condition still false at the end fails here as an assertion, not as a timeout
        // exception.
        assertEquals(true, condition.getAsBoolean());
    }
}
