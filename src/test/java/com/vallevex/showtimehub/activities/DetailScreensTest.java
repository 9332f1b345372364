/*
 * Drives the app's movie, show and person detail screens under Robolectric. Each screen is built
 * through open with its id as an int extra and fully set up. waitFor then alternates sleeping with
 * draining the main looper until the asynchronous catalogue answers show up in the activity's
 * public lists or views. Lists are laid out by hand with layout before their rows are read,
 * because no real frame ever runs. Tests that flip static Defaults switches restore them in
 * finally blocks, since those switches are global and every later test would see them.
 */
package com.vallevex.showtimehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevex.showtimehub.AppTestBase;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.database.room.AppDatabase;
import com.vallevex.showtimehub.videoplayer.PlayerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiClient;
import app.api.MovieService;
import app.config.LocaleStore;
import app.media.SeasonDetails;
import app.player2.ServerSheet;
import app.trakt.watchlist.AddonCallback;
import app.trakt.watchlist.FavouriteManager;
import app.util2.Defaults;
import model.Movie;

public class DetailScreensTest extends AppTestBase {

    /** A movie's screen shows its title, its cast and its trailer from the catalogue. */
    @Test
    public void movieScreenShowsTitleAndCast() throws Exception {
        // open runs the full setup, so the screen is created, started and resumed before anything
        // is polled. Its first requests are already under way when this returns.
        MovieDetailActivity2 activity = open(MovieDetailActivity2.class, "movie_id", 1);
        RecyclerView cast = activity.findViewById(R.id.castRv);
        // Cast and trailers come back in separate answers. The wait holds until both have landed,
        // so the assertions below never read a half-filled screen.
        waitFor(() -> cast.getAdapter().getItemCount() == 4 && activity.trailerList.size() == 1);

        assertEquals("The Silent Harbor", text(activity, R.id.text_view_title_movie_detail));
        // A RecyclerView creates child views only during a layout pass; without this call
        // getChildAt(0) would return null.
        layout(cast);
        assertEquals("Maya Ellery", ((TextView) cast.getChildAt(0).findViewById(R.id.text_view_cast_name)).getText().toString());
        assertEquals("Agent Lowe", ((TextView) cast.getChildAt(0).findViewById(R.id.text_view_cast_as)).getText().toString());
        // The showStatus view holds a formatted release date here, not a status word.
        assertEquals("Nov 28, 2026", text(activity, R.id.showStatus));
    }

    /** With the private DNS check on, only a host on the blocked list closes the movie screen. */
    @Test
    public void movieScreenClosesOnlyForABlockedPrivateDnsHost() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties link = new LinkProperties();
        link.setUsePrivateDns(true);
        link.setPrivateDnsServerName("dns.standin.example");
        // The shadow makes the active network report private DNS as in use with this server name;
        // the screen's check compares that name against Defaults.dnsServers once
        // Defaults.dnsBlocker is on.
        shadowOf(connectivity).setLinkProperties(connectivity.getActiveNetwork(), link);
        Defaults.dnsBlocker = true;
        try {
            Defaults.dnsServers = "";
            // With an empty blocked list the same host passes, so the screen starts no other
            // activity and getNextStartedActivity returns null.
            assertNull(shadowOf(open(MovieDetailActivity2.class, "movie_id", 1)).getNextStartedActivity());

            Defaults.dnsServers = "dns.standin.example";
            // Once the host is listed, setting up the screen alone starts ForbiddenActivity,
            // without any click.
            Intent next = shadowOf(open(MovieDetailActivity2.class, "movie_id", 1)).getNextStartedActivity();
            assertEquals(ForbiddenActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            Defaults.dnsBlocker = false;
            Defaults.dnsServers = "";
        }
    }

    /** The older movie screen shows the title, its cast and the similar row from the catalogue. */
    @Test
    public void olderMovieScreenShowsTitleAndCast() throws Exception {
        MovieDetailActivity activity = open(MovieDetailActivity.class, "movie_id", 1);
        // The older screen fills castList and similarMovies from separate answers. The wait needs
        // exactly four cast entries and at least one similar movie.
        waitFor(() -> activity.castList.size() == 4 && !activity.similarMovies.isEmpty());

        assertEquals("The Silent Harbor", text(activity, R.id.text_view_title_movie_detail));
        assertEquals("Nov 28, 2026", text(activity, R.id.showStatus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.castText).getVisibility());
    }

    /**
     * Both movie screens give up on a movie the catalogue does not know (404): its details,
     * credits, images, trailers and similar movies are asked for a few times, then the calls rest.
     */
    @Test
    public void movieScreensGiveUpOnAnUnknownMovie() throws Exception {
        MovieDetailActivity2 activity = open(MovieDetailActivity2.class, "movie_id", 999999);
        // The static helpers start each loader again by hand, so every request path meets the 404
        // answer and its repeats before callsSettle checks that the calls have come to rest.
        MovieDetailActivity2.callLoadMovieCredits(activity);
        MovieDetailActivity2.callLoadMovieLogo(activity);
        MovieDetailActivity2.callLoadTrailers(activity);
        MovieDetailActivity2.callLoadSimilarMovies(activity);
        assertTrue(callsSettle());

        // A second callsSettle is needed because these requests only start after the first check
        // has already passed.
        MovieDetailActivity older = open(MovieDetailActivity.class, "movie_id", 999999);
        MovieDetailActivity.invokeLoadCast(older);
        MovieDetailActivity.invokeLoadTrailer(older);
        MovieDetailActivity.invokeLoadSimilarMovies(older);
        assertTrue(callsSettle());
    }

    /** The heart adds the movie to the favourites and a second tap takes it out again. */
    @Test
    public void favouriteToggleAddsAndRemoves() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // try-with-resources closes the store once the access token is written. The token is
        // therefore already saved when the screen below is set up.
        try (AddonCallback store = new AddonCallback(context)) {
            store.saveTokens(Collections.singletonMap("access_token", "detail-token"));
        }
        MovieDetailActivity2 activity = open(MovieDetailActivity2.class, "movie_id", 2);
        // The heart has no click listener yet when setup returns; clicking before the wait would
        // hit a button that ignores the tap.
        waitFor(() -> activity.favoriteButton.hasOnClickListeners());

        activity.favoriteButton.performClick();
        // Each click flips the stored state, which is read back through FavouriteManager for movie
        // 2 after every tap.
        assertTrue(FavouriteManager.isFavouriteMovie(context, 2));
        activity.favoriteButton.performClick();
        assertFalse(FavouriteManager.isFavouriteMovie(context, 2));
    }

    /**
     * With the similar row narrowed to the local catalogue, only the similar movies that have
     * stored links stay, in the order the API gives them.
     */
    @Test
    public void similarRowKeepsOnlyStoredMovies() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> expected = new ArrayList<>();
        // A one-element array lets the lambda on the other thread count every similar movie,
        // stored or not.
        int[] similar = new int[1];
        // execute() blocks on the network and the DAO lookup is a database query, so both run on
        // their own thread. get() waits for it and rethrows any failure it hit.
        ExecutorService background = Executors.newSingleThreadExecutor();
        background.submit(() -> {
            for (Movie movie : ApiClient.getClient(context).create(MovieService.class)
                    .getSimilarMovies(1, LocaleStore.API_KEY, "en", 1).execute().body().getResults()) {
                similar[0]++;
                // A movie counts as expected only if the DAO finds a row for its id as a string,
                // and expected keeps the API's order.
                if (AppDatabase.getInstance(context).getMovieDao().findById(String.valueOf(movie.getId())) != null) {
                    expected.add(movie.getId());
                }
            }
            return null;
        }).get();
        background.shutdown();
        // At least one similar movie must lack stored links. Otherwise a filtered row and an
        // unfiltered one would look the same and the test would prove nothing.
        assertTrue(expected.size() < similar[0]);

        Defaults.replaceResults = true;
        try {
            MovieDetailActivity2 activity = open(MovieDetailActivity2.class, "movie_id", 1);
            // The extra !expected.isEmpty() makes the wait fail outright if no similar movie is
            // stored, so an empty row cannot pass by matching an empty expectation.
            waitFor(() -> activity.similarMovies.size() == expected.size() && !expected.isEmpty());
            List<Integer> shown = new ArrayList<>();
            for (Object movie : activity.similarMovies) shown.add(((Movie) movie).getId());
            assertEquals(expected, shown);
        } finally {
            Defaults.replaceResults = false;
        }
    }

    /**
     * A show's screen shows season 1 of its seasons with ten episodes inline; "see all" opens the
     * season's episode screen, where a tap on an episode opens its server sheet.
     */
    @Test
    public void showScreenListsSeasonAndOpensEpisode() throws Exception {
        ShowDetailActivity2 activity = open(ShowDetailActivity2.class, "tv_show_id", 102);
        RecyclerView inline = activity.findViewById(R.id.seasonEpisodesRecyclerView);
        // The inline list shows ten episodes, while the season screen opened below shows all
        // twelve.
        waitFor(() -> inline.getAdapter().getItemCount() == 10);
        assertEquals("Season 1", text(activity, R.id.seasonText));
        assertEquals(2, activity.seasons.size());

        // The click only records the EpisodeActivity intent under Robolectric; building the
        // activity from that same intent hands it the extras the show screen chose.
        activity.seeAllText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EpisodeActivity.class.getName(), next.getComponent().getClassName());
        EpisodeActivity season = Robolectric.buildActivity(EpisodeActivity.class, next).setup().get();
        RecyclerView episodes = season.findViewById(R.id.episodesRecyclerView);
        waitFor(() -> episodes.getAdapter().getItemCount() == 12);
        assertEquals("Kingdom Hours", text(season, R.id.episodeShowTitle));

        layout(episodes);
        // Index 10 is the eleventh row. The 4000-pixel layout height is tall enough for it to have
        // a child view.
        View eleventh = episodes.getChildAt(10);
        assertEquals("Episode 11: Fault Lines", ((TextView) eleventh.findViewById(R.id.episodeName)).getText().toString());
        eleventh.performClick();
        // Draining the looper runs the fragment transaction that the click queued, so the sheet
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is the first fragment in the season screen's manager, and its fields carry the
        // id as a string, the "tvshow" type and the season and episode numbers.
        ServerSheet sheet = (ServerSheet) season.getSupportFragmentManager().getFragments().get(0);
        assertEquals("102", sheet.videoId);
        assertEquals("tvshow", sheet.type);
        assertEquals(1, sheet.seasonNo);
        assertEquals(11, sheet.episodeNo);

        // A sheet closed before its providers answer lets the late answer pass.
        FragmentManager fm = season.getSupportFragmentManager();
        // This sheet is for episode 12. executePendingTransactions attaches it at once, so its
        // provider requests are in flight when it is removed.
        ServerSheet.newInstance(fm, "102", "tvshow", "Kingdom Hours", 1, 12);
        fm.executePendingTransactions();
        // Every ServerSheet is removed with commitNow, leaving the answers still pending to arrive
        // after their fragment is gone.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ServerSheet) fm.beginTransaction().remove(f).commitNow();
        }
        assertTrue(callsSettle());
    }

    /**
     * For a show the catalogue does not know, the show screen asks for its details, cast, trailers,
     * similar shows, logo and season a few times each, then gives up.
     */
    @Test
    public void showScreenGivesUpOnAnUnknownShow() throws Exception {
        ShowDetailActivity2 activity = open(ShowDetailActivity2.class, "tv_show_id", 9999);
        // The first check lets the requests started by setup run out. The hand-made calls after
        // it, including season 1, each get a second check.
        assertTrue(callsSettle());
        activity.loadCasts();
        activity.loadTrailers();
        activity.loadSimilarShows();
        activity.loadShowLogo();
        activity.loadSeasonEpisodes(1);
        assertTrue(callsSettle());
    }

    /** The older show screen shows the show's title and its seasons; a season opens its episodes. */
    @Test
    public void olderShowScreenListsSeasonsAndOpensEpisodes() throws Exception {
        ShowDetailActivity activity = open(ShowDetailActivity.class, "tv_show_id", 102);
        RecyclerView seasons = activity.findViewById(R.id.seasonRecyclerView);
        // The season adapter is set only once the seasons answer arrives, so it is checked for
        // null before its count is read.
        waitFor(() -> seasons.getAdapter() != null && seasons.getAdapter().getItemCount() == 2);
        assertEquals("Kingdom Hours", text(activity, R.id.text_view_title_movie_detail));

        layout(seasons);
        // Row 1 is the second season; the click below taps row 0, the first season.
        assertEquals("Season 2", ((TextView) seasons.getChildAt(1).findViewById(R.id.tvSeasonTitle)).getText().toString());
        seasons.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EpisodeActivity.class.getName(), next.getComponent().getClassName());
        EpisodeActivity season = Robolectric.buildActivity(EpisodeActivity.class, next).setup().get();
        RecyclerView episodes = season.findViewById(R.id.episodesRecyclerView);
        waitFor(() -> episodes.getAdapter().getItemCount() == 12);
    }

    /** A season without episodes or without an air date is left out of the older screen's list. */
    @Test
    public void olderShowScreenLeavesOutEmptyAndUndatedSeasons() throws Exception {
        ShowDetailActivity activity = open(ShowDetailActivity.class, "tv_show_id", 102);
        waitFor(() -> activity.seasons.size() == 2);
        // Season 0 is added with 0 in its third argument and a date; season 3 with 8 there but an
        // empty date string.
        activity.seasons.add(new SeasonDetails(102, 10200, 0, "Specials", "08 June 2011", "", 0, "Kingdom Hours", "", ""));
        activity.seasons.add(new SeasonDetails(102, 10203, 8, "Season 3", "", "", 3, "Kingdom Hours", "", ""));
        activity.setupSeasonList();
        // setupSeasonList rebuilds the list from seasons, and the count staying at 2 shows both
        // added entries were dropped.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.seasonRecyclerView)).getAdapter().getItemCount());
    }

    /**
     * For a show the catalogue does not know, the older show screen asks for its details, cast,
     * trailers and similar shows a few times each, then gives up.
     */
    @Test
    public void olderShowScreenGivesUpOnAnUnknownShow() throws Exception {
        ShowDetailActivity activity = open(ShowDetailActivity.class, "tv_show_id", 9999);
        assertTrue(callsSettle());
        ShowDetailActivity.invokeLoadCastCredits(activity);
        ShowDetailActivity.loadData(activity);
        assertTrue(callsSettle());
    }

    /**
     * A movie played from its links screen shows "Resume watching" when its details open again;
     * the continue dialog's Continue plays the same stream.
     */
    @Test
    public void moviePlayedFromLinksResumesItsStream() throws Exception {
        Defaults.skipProviderSheet = true; // the play button goes on to the links screen, not the providers sheet
        try {
            MovieDetailActivity2 details = open(MovieDetailActivity2.class, "movie_id", 2);
            // The play button is clicked only once the release date is known and the listener is
            // attached; clicking earlier would start nothing.
            waitFor(() -> details.movieReleaseDate != null && details.playButton.hasOnClickListeners());
            assertEquals("Play", text(details, R.id.playButtonText));
            details.playButton.performClick();
            // Row 1 of the links screen is the stream played for movie 2.
            String played = playFromLinksScreen(details, 1);

            MovieDetailActivity2 again = open(MovieDetailActivity2.class, "movie_id", 2);
            // The label is read straight after setup, before any wait, so it comes from what the
            // first play stored and not from a catalogue answer.
            assertEquals("Resume watching", text(again, R.id.playButtonText));
            waitFor(() -> again.movieReleaseDate != null && again.playButton.hasOnClickListeners());
            again.playButton.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The positive button is the dialog's Continue; draining the looper lets its work
            // start the player activity.
            shadowOf(Looper.getMainLooper()).idle();
            Intent resumed = shadowOf(again).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), resumed.getComponent().getClassName());
            assertEquals("https://www.ghfrd.df/media/movie/2/720p.mp4", played);
            assertEquals(played, resumed.getStringExtra("url"));
        } finally {
            Defaults.skipProviderSheet = false;
        }
    }

    /**
     * The store keeps the stream of each episode played: after episodes 1 and 2 of a show, its
     * screen offers "Resume S1:E2", and a tap on episode 1 offers to continue with its own stream.
     */
    @Test
    public void showKeepsTheStreamOfEachEpisodePlayed() throws Exception {
        Defaults.skipProviderSheet = true; // an episode tap goes on to the links screen, not the providers sheet
        try {
            ShowDetailActivity2 details = open(ShowDetailActivity2.class, "tv_show_id", 102);
            RecyclerView episodes = details.findViewById(R.id.seasonEpisodesRecyclerView);
            waitFor(() -> episodes.getAdapter().getItemCount() == 10);
            layout(episodes);
            // Tapping episode 1 and then episode 2 stores one stream for each, both played from
            // row 0 of their links screens.
            episodes.getChildAt(0).performClick();
            String first = playFromLinksScreen(details, 0);
            episodes.getChildAt(1).performClick();
            playFromLinksScreen(details, 0);

            ShowDetailActivity2 again = open(ShowDetailActivity2.class, "tv_show_id", 102);
            // The label names season 1 and the last episode played, episode 2.
            assertEquals("Resume S1:E2", text(again, R.id.playButtonText));
            RecyclerView list = again.findViewById(R.id.seasonEpisodesRecyclerView);
            waitFor(() -> list.getAdapter().getItemCount() == 10);
            layout(list);
            list.getChildAt(0).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Episode 1 has a stream of its own stored, so the tap raises the continue dialog, and
            // its Continue starts the player.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("https://www.ghfrd.df/media/tv/102/1/1/1080p.mp4", first);
            // The resumed URL is episode 1's and not episode 2's, which shows a later play does
            // not overwrite an earlier episode's stream.
            assertEquals(first, shadowOf(again).getNextStartedActivity().getStringExtra("url"));
        } finally {
            Defaults.skipProviderSheet = false;
        }
    }

    /** Opens the links screen that the activity started, plays the row'th server and returns its URL. */
    private static String playFromLinksScreen(Activity from, int row) throws InterruptedException {
        // getNextStartedActivity takes the intent off the queue, so each call reads the next
        // screen that the detail activity started.
        LinksActivity links = Robolectric.buildActivity(LinksActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        // Page 1 is the Servers tab; jumping there without smooth scrolling makes the pager create
        // its fragment at once.
        links.viewPager.setCurrentItem(1, false);
        // Both the fragment and its adapter start out null, so the wait checks each in turn before
        // counting the two server rows.
        waitFor(() -> links.episodeFragment != null && links.episodeFragment.adapter != null
                && links.episodeFragment.adapter.getItemCount() == 2);
        RecyclerView servers = links.episodeFragment.getView().findViewById(R.id.serversWP);
        layout(servers);
        servers.getChildAt(row).findViewById(R.id.link_btn).performClick();
        Intent play = shadowOf(links).getNextStartedActivity();
        // Setting up the player with the click's intent runs it as a real play would; the resume
        // tests then find this play stored.
        Robolectric.buildActivity(PlayerActivity.class, play).setup();
        return play.getStringExtra("url");
    }

    /** A person's screen shows their name and both their movie and TV credits. */
    @Test
    public void personScreenShowsCredits() throws Exception {
        PersonDetailActivity activity = open(PersonDetailActivity.class, "person_id", 509);
        // castList holds the movie credits and tvCastList the TV credits, filled by separate
        // answers, so the wait needs both non-empty.
        waitFor(() -> !activity.castList.isEmpty() && !activity.tvCastList.isEmpty());

        assertEquals("Maya Ellery", text(activity, R.id.text_view_name_cast_detail));
        assertEquals(6, activity.castList.size());
        assertEquals(1, activity.tvCastList.size());
    }

    /** A person the catalogue does not know (404): details and both credit lists give up. */
    @Test
    public void personScreenGivesUpOnAnUnknownPerson() throws Exception {
        PersonDetailActivity activity = open(PersonDetailActivity.class, "person_id", 999999);
        // The credit loaders are called by hand with the unknown id, so both meet the 404 before
        // the calls are checked to rest.
        activity.loadPersonCasts(999999);
        activity.loadPersonTvCasts(999999);
        assertTrue(callsSettle());
    }

    /**
     * Builds the intent on the application context with a single int extra under key. It runs the
     * full Robolectric setup and returns the live activity.
     */
    private static <T extends Activity> T open(Class<T> type, String key, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, id);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        // Fails with a ClassCastException if the view with this id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void layout(RecyclerView list) {
        // Zero specs measure unconstrained. The fixed 1080 by 4000 layout then makes the list
        // create child views for every row the tests index into.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // Polls at most 200 times, 50 ms apart, about ten seconds. The sleep gives background
        // calls time to answer and the idle delivers their posted callbacks.
        for (int i = 0; i < 200 && !condition.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the condition is still false after the last round, this assertion fails the test.
        assertTrue(condition.get());
    }
}
