/*
 * Tests the links screen and its server adapter. The screen is built from an intent naming a video
 * id, a type and a title. Its Servers tab lives in episodeFragment inside a ViewPager2 and only
 * fills once answers arrive, so serversListed polls it. The adapter tests bind rows straight into
 * one view holder and read its public views. The adapter's Defaults.liveTvMode switch is global,
 * so it is reset at the end of its test.
 */
package com.vallevex.showtimehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.vallevex.showtimehub.AppTestBase;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.servers.ServerAdapter2;
import app.util2.Defaults;
import app.video.PlayerData;
import app.video.PlayerSource;
import app.video.StreamSource;

public class LinksActivityTest extends AppTestBase {

    /**
     * A movie's links screen has the three tabs; its Servers tab lists the links stored for the
     * movie in the app database, and a tap plays one in the app's player. Offline, so the other
     * tabs make no request.
     */
    @Test
    public void movieServersTabListsStoredLinksAndPlaysOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so only the database-backed Servers
        // tab produces rows.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        // Here videoID is passed as a string, unlike the int ids of the detail screens.
        Intent intent = new Intent(context, LinksActivity.class)
                .putExtra("videoID", "1")
                .putExtra("type", "movie")
                .putExtra("title", "The Silent Harbor");
        LinksActivity activity = Robolectric.buildActivity(LinksActivity.class, intent).setup().get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Providers", tabs.getTabAt(0).getText().toString());
        assertEquals("Servers", tabs.getTabAt(1).getText().toString());
        assertEquals("Add-ons", tabs.getTabAt(2).getText().toString());
        assertEquals("The Silent Harbor", ((TextView) activity.findViewById(R.id.titleHeader)).getText().toString());

        ((ViewPager2) activity.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // The Servers tab is page 1; the pager must be moved there before the list is read.
        RecyclerView servers = serversListed(activity);
        assertEquals(2, servers.getAdapter().getItemCount());
        assertEquals("StandIn Stream", ((TextView) servers.getChildAt(0).findViewById(R.id.hostTxt)).getText().toString());
        assertEquals("1080p", ((TextView) servers.getChildAt(0).findViewById(R.id.qualityTxt)).getText().toString());

        // Row 0 is the 1080p stored link, and its button starts the player with that link's URL as
        // the "url" extra.
        servers.getChildAt(0).findViewById(R.id.link_btn).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://www.ghfrd.df/media/movie/1/1080p.mp4", play.getStringExtra("url"));
    }

    /** A Providers tab left before its providers answer lets the late answer pass. */
    @Test
    public void providersTabLeftBeforeItsAnswerLetsItPass() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinksActivity.class)
                .putExtra("videoID", "1")
                .putExtra("type", "movie");
        LinksActivity activity = Robolectric.buildActivity(LinksActivity.class, intent).setup().get();
        // The providers fragment is made outside the pager and removed straight away with
        // commitNow, while its requests are still pending.
        Fragment providers = activity.createProvidersFragment();
        activity.getSupportFragmentManager().beginTransaction().add(providers, null).commitNow();
        activity.getSupportFragmentManager().beginTransaction().remove(providers).commitNow();
        assertTrue(callsSettle());
    }

    /**
     * A channel's links screen (as a tap on a Live TV channel opens it) lists the channel's live
     * servers from the channels JSON on its Servers tab, and a tap plays one in the app's player.
     */
    @Test
    public void channelServersTabListsItsLiveServersAndPlaysOne() throws Exception {
        Defaults.channelsJsonUrl = "https://live.standin.example/channels.json"; // the remote setting
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinksActivity.class)
                .putExtra("type", "livetv")
                .putExtra("videoID", "2")
                .putExtra("title", "Metro Report");
        // For the livetv type the header adds " - LIVE" to the title, and videoID "2" picks the
        // channel from the channels JSON.
        LinksActivity activity = Robolectric.buildActivity(LinksActivity.class, intent).setup().get();
        assertEquals("Metro Report - LIVE", ((TextView) activity.findViewById(R.id.titleHeader)).getText().toString());

        RecyclerView servers = serversListed(activity);
        assertEquals(2, servers.getAdapter().getItemCount());
        // Row 1 is the channel's SD server, and tapping it plays its m3u8 URL.
        assertEquals("SD", ((TextView) servers.getChildAt(1).findViewById(R.id.qualityTxt)).getText().toString());

        servers.getChildAt(1).findViewById(R.id.link_btn).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://live.standin.example/live/2/sd.m3u8", play.getStringExtra("url"));
    }

    /**
     * A stored link shows its size, and a recycled row hides it for a link of size "0"; a live
     * server without quality or host shows "HD" and "N/A".
     */
    @Test
    public void serverRowsShowSizesAndFallBacks() {
        StreamSource sized = new StreamSource();
        sized.setSize("1.4 GB");
        StreamSource unsized = new StreamSource();
        unsized.setSize("0");
        // The first list holds stored links and the last holds live servers; with the four empty
        // lists between, the adapter has three rows, the live one at position 2.
        ServerAdapter2 adapter = new ServerAdapter2(RuntimeEnvironment.getApplication(), Arrays.asList(sized, unsized),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                Collections.singletonList(new PlayerSource()));
        // A FrameLayout is enough as the parent for inflating a row, and view type 0 is used for
        // every position.
        ServerAdapter2.ServerViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        adapter.onBindViewHolder(row, 0);
        assertEquals("1.4 GB", row.sizeText.getText().toString());
        // Binding the same holder again mimics recycling: a size of "0" must clear the text and
        // hide the layout the first bind filled.
        adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.sizeLayout.getVisibility());
        assertEquals("", row.sizeText.getText().toString());
        adapter.onBindViewHolder(row, 2);
        // An empty PlayerSource shows "HD" for its quality and "N/A" for its host.
        assertEquals("HD N/A", row.qualityText.getText() + " " + row.hostText.getText());
    }

    /**
     * In live TV mode only the stored links and the live servers are listed: a live row shows and
     * plays its own server, whatever the other server lists hold.
     */
    @Test
    public void liveTvRowsShowAndPlayTheirServerWhateverTheHiddenListsHold() {
        Defaults.liveTvMode = true;
        PlayerSource live = new PlayerSource();
        live.setHostName("Metro");
        // With one stored link, one embed and one live server, a count of 2 shows that the embed
        // row is left out in live TV mode.
        ServerAdapter2 adapter = new ServerAdapter2(RuntimeEnvironment.getApplication(), Collections.singletonList(new StreamSource()),
                Collections.singletonList(new PlayerData("1", "1", "Embed", "", "", "HD", "https://embed.standin.example/1")),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), Collections.singletonList(live));
        PlayerSource[] played = new PlayerSource[1];
        // The listener records whichever server object the row passes, so the click can be checked
        // by identity.
        adapter.setStaticServerListener((view, server) -> played[0] = server);
        ServerAdapter2.ServerViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        assertEquals(2, adapter.getItemCount());
        // Position 1 is the live row, directly after the single stored link.
        adapter.onBindViewHolder(row, 1);
        assertEquals("Metro", row.hostText.getText().toString());
        row.linkButton.performClick();
        assertSame(live, played[0]);
        Defaults.liveTvMode = false;
    }

    /** The Servers tab's list once its rows have arrived, laid out. */
    private static RecyclerView serversListed(LinksActivity activity) throws InterruptedException {
        RecyclerView servers = null;
        // The fragment's view can still be null while the pager creates it, so each of up to 100
        // rounds, 50 ms apart, looks the list up again.
        for (int i = 0; i < 100 && (servers == null || servers.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            servers = activity.episodeFragment.getView() == null ? null
                    : activity.episodeFragment.getView().findViewById(R.id.serversWP);
        }
        // A fixed 1080 by 1920 layout gives the rows child views that the callers can read and
        // click.
        servers.measure(0, 0);
        servers.layout(0, 0, 1080, 1920);
        return servers;
    }
}
