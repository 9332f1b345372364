/*
 * Drives the main screen end to end under Robolectric. section starts the splash screen, follows
 * it to MainActivity and selects a bottom navigation item; the tests then wait on grids, pagers
 * and started intents. Answers are delivered on the main looper, so waitFor, letAnswersLand and
 * callsSettle all idle it between checks. laidOut forces the layout a RecyclerView needs before
 * its children exist. Tests that break the catalogue swap static fields in Defaults and ApiClient
 * and put them back in finally, so the change ends with the test.
 */
package com.vallevex.showtimehub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallevex.showtimehub.activities.LinksActivity;
import com.vallevex.showtimehub.activities.MainActivity;
import com.vallevex.showtimehub.activities.MovieDetailActivity2;
import com.vallevex.showtimehub.activities.PersonDetailActivity;
import com.vallevex.showtimehub.activities.SplashActivity;
import com.vallevex.showtimehub.activities.TraktLoginActivity;
import com.vallevex.showtimehub.database.room.AppDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.addon.StreamPagerAdapter;
import app.api.ApiClient;
import app.config.LocaleStore;
import app.movies.LiveTvFragment;
import app.trakt.watchlist.AddonCallback;
import app.trakt.watchlist.FavouriteManager;
import app.util2.Defaults;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import ui.search.SearchMoviesFragment;
import ui.search.TvSearchResultFragment;

/**
 * The main screen's sections, opened from the bottom navigation after a (later) start, its menu's
 * sign-in and its rate prompt.
 */
public class MainSectionsTest extends AppTestBase {

    @Test
    public void liveTvListsTheChannelsByCategoryAndATapOpensTheLinksScreen() throws Exception {
        // All 4 category rows must have arrived before the layout, otherwise child 0 may not exist
        // yet.
        Activity main = section(R.id.nav_live_tv);
        RecyclerView rows = main.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        View news = laidOut(rows).getChildAt(0);
        assertEquals("News", ((TextView) news.findViewById(R.id.category_title)).getText().toString());

        // Each row's channel list is a nested RecyclerView that needs its own layout pass; child 1
        // is the second of its two channels.
        RecyclerView channels = laidOut(news.findViewById(R.id.category_channels));
        assertEquals(2, channels.getAdapter().getItemCount());
        View second = channels.getChildAt(1);
        assertEquals("Metro Report", ((TextView) second.findViewById(R.id.name)).getText().toString());
        second.findViewById(R.id.lyt_parent).performClick();

        // The links screen is given the kind of source, livetv, and the channel's id as a string,
        // here 2.
        Intent links = shadowOf(main).getNextStartedActivity();
        assertEquals(LinksActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("livetv", links.getStringExtra("type"));
        assertEquals("2", links.getStringExtra("videoID"));
    }

    /** Leaving Live TV drops its channels request, so an error that comes after is not shown. */
    @Test
    public void liveTvDropsAnErrorThatComesAfterTheUserLeft() throws Exception {
        // Starts on home so that the failing channels URL is in place before Live TV is opened and
        // makes its request.
        MainActivity main = (MainActivity) section(R.id.nav_home);
        String channels = Defaults.channelsJsonUrl;
        Defaults.channelsJsonUrl = "https://live.standin.example/gone.json";
        try {
            BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
            navigation.setSelectedItemId(R.id.nav_live_tv);
            shadowOf(Looper.getMainLooper()).idle();
            LiveTvFragment live = (LiveTvFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
            // Leaves right away, before the request can answer. A second later the request itself
            // must report being cancelled, not merely have its answer ignored.
            navigation.setSelectedItemId(R.id.nav_home);
            letAnswersLand();
            assertTrue(live.channelsRequest.isCanceled());
        } finally {
            Defaults.channelsJsonUrl = channels;
        }
    }

    @Test
    public void libraryShowsTheFavouritesAddedThroughFavouriteManager() throws Exception {
        // One movie and one show are added first, so each library tab should list exactly its one
        // favourite.
        signInAndAddFavourites();
        Activity main = section(R.id.nav_library);

        assertEquals(Collections.singletonList("The Last Outpost"), titles(main, R.id.recycler_view_fav_movies));
        ((ViewPager) main.findViewById(R.id.fav_list_tabs_container)).setCurrentItem(1, false);
        // The tab switch above is made without animation; titles then waits until the shows grid
        // is shown and filled.
        assertEquals(Collections.singletonList("Valley Notes"), titles(main, R.id.recycler_view_fav_tv_shows));
    }

    /** The library's pages belong to the library, so they show again when it is opened again. */
    @Test
    public void libraryShowsItsPagesAgainAfterAnotherSection() throws Exception {
        signInAndAddFavourites();
        Activity main = section(R.id.nav_library);
        // Waiting for both tabs' grids to fill first means the library was fully built before it
        // was left, so the check below tests the return visit.
        titles(main, R.id.recycler_view_fav_movies);
        RecyclerView shows = main.findViewById(R.id.recycler_view_fav_tv_shows);
        waitFor(() -> shows.getAdapter().getItemCount() > 0);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // Each switch is followed by an idle, so its fragment transaction commits before the next
        // one starts.
        navigation.setSelectedItemId(R.id.nav_live_tv);
        shadowOf(Looper.getMainLooper()).idle();
        navigation.setSelectedItemId(R.id.nav_library);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("The Last Outpost"), titles(main, R.id.recycler_view_fav_movies));
    }

    /**
     * When the catalogue fails the favourites' details, the library's pages show their empty
     * message; the answers that come after the user left the library are dropped.
     */
    @Test
    public void libraryShowsItsEmptyMessageWhenTheDetailsFailAndDropsAnswersAfterTheUserLeft() throws Exception {
        signInAndAddFavourites();
        // Starts on home so the library asks for details only after the failing base URL is set.
        Activity main = section(R.id.nav_home);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        Defaults.apiBaseUrl = "https://www.ghfrd.df/rest-api/gone/";
        try {
            navigation.setSelectedItemId(R.id.nav_library);
            View[] empty = new View[2];
            // A lambda cannot assign locals, so the found views go out through an array. The empty
            // layouts may not exist until each page's view is created, which is why the null
            // checks come before the visibility checks.
            waitFor(() -> (empty[0] = main.findViewById(R.id.layout_recycler_view_fav_movies_empty)) != null
                    && (empty[1] = main.findViewById(R.id.layout_recycler_view_fav_tv_shows_empty)) != null
                    && empty[0].getVisibility() == View.VISIBLE && empty[1].getVisibility() == View.VISIBLE);
            // The progress bar beside each empty message must also be hidden, showing that loading
            // has ended on both pages.
            assertEquals(View.GONE, ((View) empty[0].getParent()).findViewById(R.id.progress_bar).getVisibility());
            assertEquals(View.GONE, ((View) empty[1].getParent()).findViewById(R.id.progress_bar).getVisibility());
        } finally {
            Defaults.apiBaseUrl = "null";
            ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        }

        // With the catalogue working again, the library is opened and left at once so its detail
        // calls are still in flight; callsSettle must then see them all finish with the page gone.
        navigation.setSelectedItemId(R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idle();
        navigation.setSelectedItemId(R.id.nav_library);
        shadowOf(Looper.getMainLooper()).idle();
        navigation.setSelectedItemId(R.id.nav_home);
        letAnswersLand();
        assertTrue(callsSettle());
    }

    @Test
    public void searchListsTheCatalogueTitlesMatchingTheQuery() throws Exception {
        Activity main = section(R.id.nav_search);
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // Passing true submits the query rather than only filling the field; idling then delivers
        // the search answer.
        search.setQuery("harbor", true);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList("The Silent Harbor"), titles(main, R.id.recycler_view_search));
    }

    @Test
    public void searchFindsShowsAndPeopleAndATapOnAPersonOpensTheirScreen() throws Exception {
        Activity main = section(R.id.nav_search);
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("lin", true);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.search_pager);
        // Every tab's grid has the same id, recycler_view_search, so titles is given the page's
        // own view; a search of the whole window could find another tab's grid.
        List<Fragment> pages = ((StreamPagerAdapter) pager.getAdapter()).fragments;

        pager.setCurrentItem(1, false);
        assertEquals(Collections.singletonList("District Lines"), titles(pages.get(1).requireView(), R.id.recycler_view_search));
        pager.setCurrentItem(2, false);
        View people = pages.get(2).requireView();
        assertEquals(Arrays.asList("Mira Sterling", "Iris Sterling"), titles(people, R.id.recycler_view_search));
        ((RecyclerView) people.findViewById(R.id.recycler_view_search)).getChildAt(0).performClick();

        // The first person card opens that person's screen, with the person's id, 525, as an int
        // extra.
        Intent person = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonDetailActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(525, person.getIntExtra("person_id", -1));
    }

    /**
     * A search the catalogue refuses is asked again a few times only; one that fails shows the
     * no-internet message on each tab; local search pages on through the app database.
     */
    @Test
    public void searchGivesUpOnRefusalsShowsFailuresAndPagesLocalResults() throws Exception {
        Activity main = section(R.id.nav_search);
        // The original client is kept for the finally block. OkHttp's newBuilder keeps its
        // dispatcher, so callsSettle still counts the calls made through each replacement.
        OkHttpClient client = ReflectionHelpers.getStaticField(ApiClient.class, "okHttpClient");
        try {
            // Search requests get the wrong api_key, so the catalogue refuses them; requests on
            // every other path pass through unchanged.
            useCatalogueClient(client.newBuilder().addInterceptor(chain -> chain.proceed(!searching(chain) ? chain.request()
                    : chain.request().newBuilder().url(chain.request().url().newBuilder()
                            .setQueryParameter("api_key", "wrong").build()).build())).build());
            searchPages(main, "harbor");
            // True only if the refused search is asked again a limited number of times and the
            // requests then stop within ten seconds.
            assertTrue(callsSettle());
            // Search calls now fail before reaching the network, the way they do when the
            // connection is lost.
            useCatalogueClient(client.newBuilder().addInterceptor(chain -> {
                if (searching(chain)) {
                    throw new IOException("offline");
                }
                return chain.proceed(chain.request());
            }).build());
            // Each of the three tabs, movies, shows and people, must show the no-internet text
            // with its coordinator layout visible.
            for (Fragment page : searchPages(main, "lin")) {
                assertEquals(main.getString(R.string.no_internet),
                        ((TextView) page.requireView().findViewById(R.id.tv_noitem)).getText().toString());
                assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.coordinator_lyt).getVisibility());
            }
        } finally {
            useCatalogueClient(client);
        }

        // Stored besides the app's own rows: movies 19-30 and shows 113-124, under their titles.
        SupportSQLiteDatabase db = AppDatabase.getInstance(main).getOpenHelper().getWritableDatabase();
        String[] movies = {"The Burning Paradox", "The Quiet Mirage", "The Copper Voyage", "The Sunken Reef",
                "The Twelfth Orchard", "The Lantern Canyon", "The Restless Horizon", "The Painted Meridian",
                "The Salt Cartographer", "The Echo Ballad", "The Ember Witness", "The Cobalt Caravan"};
        String[] shows = {"Relay Heirs", "Orbit Rounds", "Quarter Crossings", "Camp Tales", "Archive Secrets",
                "Summit Voices", "Dockside Ties", "Signal Watch", "Meadow Files", "Ward Days", "Tunnel Maps", "Lodge Echoes"};
        for (int i = 0; i < 12; i++) {
            // A show's uniqueId is its id followed by _S0E0; for example, show 113 is stored as
            // 113_S0E0.
            db.execSQL("INSERT INTO movies (movieId, title, createdAt) VALUES (?, ?, 0)", new Object[] {"" + (19 + i), movies[i]});
            db.execSQL("INSERT INTO shows (uniqueId, showId, title, season, episode, createdAt) VALUES (?, ?, ?, 0, 0, 0)",
                    new Object[] {(113 + i) + "_S0E0", "" + (113 + i), shows[i]});
        }
        Defaults.useLocalSearch = true;
        try {
            SearchMoviesFragment moviesTab = (SearchMoviesFragment) searchPages(main, "the").get(0);
            // All twelve inserted movie titles contain "The", so the 30 expected results include
            // 18 matches among the app's own rows. The count is read after settling, so any
            // repeated page would push it above 30.
            assertEquals(30, pagedToTheEnd(moviesTab.requireView(), () -> moviesTab.endReached, 30));
            TvSearchResultFragment showsTab = (TvSearchResultFragment) searchPages(main, "s").get(1);
            // The shows tab, searched with "s", must end at exactly 23 results.
            assertEquals(23, pagedToTheEnd(showsTab.requireView(), () -> showsTab.endReached, 23));
        } finally {
            Defaults.useLocalSearch = false;
            // The flag and the inserted rows are undone even when a check above fails.
            for (int i = 0; i < 12; i++) {
                db.execSQL("DELETE FROM movies WHERE movieId = ?", new Object[] {"" + (19 + i)});
                db.execSQL("DELETE FROM shows WHERE showId = ?", new Object[] {"" + (113 + i)});
            }
        }
    }

    private static boolean searching(Interceptor.Chain call) {
        // Search requests are told apart by their path, and both interceptors change only these
        // requests.
        return call.request().url().encodedPath().contains("/search/");
    }

    /** The catalogue calls from now on go through this client. */
    private static void useCatalogueClient(OkHttpClient client) {
        // retrofit is cleared together with the client, so the next catalogue call builds a
        // Retrofit on the new client rather than keeping one built on the old.
        ReflectionHelpers.setStaticField(ApiClient.class, "okHttpClient", client);
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
    }

    /** Submits a search and returns its three tabs (movies, shows, people), once their calls have landed. */
    private static List<Fragment> searchPages(Activity main, String query) throws InterruptedException {
        ((SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView())
                .setQuery(query, true);
        // Idling runs the submit's work; callsSettle then waits for the calls of all three tabs to
        // land.
        shadowOf(Looper.getMainLooper()).idle();
        callsSettle();
        return ((StreamPagerAdapter) ((ViewPager) main.findViewById(R.id.search_pager)).getAdapter()).fragments;
    }

    /**
     * Scrolls a results grid to its end until its last page has come and it shows at least this
     * many, and returns how many it shows once its calls have landed.
     */
    private static int pagedToTheEnd(View page, Supplier<Boolean> lastPage, int atLeast) throws InterruptedException {
        RecyclerView grid = page.findViewById(R.id.recycler_view_search);
        waitFor(() -> {
            // Each round scrolls to the last item held and lays the grid out again, so the rows
            // near the end are bound and can ask for the next page. max keeps the position at 0
            // for an empty grid.
            laidOut(grid).scrollToPosition(Math.max(0, grid.getAdapter().getItemCount() - 1));
            laidOut(grid);
            return lastPage.get() && grid.getAdapter().getItemCount() >= atLeast;
        });
        // Settling after the last page lets any extra call land, so a page asked for twice would
        // show in the returned count.
        callsSettle();
        return grid.getAdapter().getItemCount();
    }

    @Test
    public void signingInFromTheMenuLetsAMoviesHeartAddItToTheLibrary() throws Exception {
        Activity main = section(R.id.nav_home);
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_sign_in, 0);
        // The intent started by the sign-in menu item is the one used to build the login screen.
        Activity login = Robolectric.buildActivity(TraktLoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.loginBtn).performClick();
        // The login screen finishes itself once sign-in completes; the wait is for that.
        waitFor(login::isFinishing);

        MovieDetailActivity2 movie = Robolectric.buildActivity(MovieDetailActivity2.class,
                new Intent(main, MovieDetailActivity2.class).putExtra("movie_id", 3)).setup().get();
        // A click before the heart has a listener would do nothing, so the test waits for one to
        // be set.
        waitFor(() -> movie.favoriteButton.hasOnClickListeners());
        movie.favoriteButton.performClick();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_library);

        assertEquals(Collections.singletonList("The Last Outpost"), titles(main, R.id.recycler_view_fav_movies));
    }

    @Test
    public void theThirdStartShowsTheRatePromptAndAnAnswerEndsIt() {
        // The prompt must stay away for two starts and appear on the third.
        startMain();
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
        startMain();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        // The negative answer dismisses the prompt. The fourth start must not show a new one, so
        // the latest dialog is still this same object.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prompt.isShowing());
        startMain();
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    /** A start of the main screen, and the two seconds after it. */
    private static void startMain() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // idleFor advances the main looper's clock by two seconds, running anything posted with a
        // delay inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A signed-in user whose favourites are a movie and a show. */
    private static void signInAndAddFavourites() {
        Context context = RuntimeEnvironment.getApplication();
        try (AddonCallback store = new AddonCallback(context)) {
            // The token is made unique with nanoTime, so each call signs in as a fresh user.
            store.saveTokens(Collections.singletonMap("access_token", "token-" + System.nanoTime()));
        }
        FavouriteManager.addFavouriteMovie(context, 3, "/m3.jpg", "The Last Outpost", "2026-11-16");
        FavouriteManager.addFavouriteTvShow(context, 105, "/s105.jpg", "Valley Notes", "2020-09-02");
    }

    /** The titles a poster grid shows, once it shows any. */
    private static List<String> titles(Activity main, int grid) throws InterruptedException {
        return titles(main.getWindow().getDecorView(), grid);
    }

    private static List<String> titles(View screen, int grid) throws InterruptedException {
        RecyclerView[] view = new RecyclerView[1];
        // Waits until the grid exists, is shown and holds items. isShown rules out a grid in a
        // hidden tab whose adapter is already filled.
        waitFor(() -> (view[0] = screen.findViewById(grid)) != null && view[0].isShown()
                && view[0].getAdapter().getItemCount() > 0);
        laidOut(view[0]);
        List<String> titles = new ArrayList<>();
        // Only the children this layout created are read, so a grid taller than 1920 pixels lists
        // just its first rows.
        for (int i = 0; i < view[0].getChildCount(); i++) {
            titles.add(((TextView) view[0].getChildAt(i).findViewById(R.id.text_view_title_show_card)).getText().toString());
        }
        return titles;
    }

    /** Starts the app as on a later start (remote settings fetched) and opens a navigation item. */
    private static Activity section(int item) throws Exception {
        // The region is stored before the splash screen starts, so that start already sees it.
        LocaleStore.setRegion(RuntimeEnvironment.getApplication(), "US");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The splash screen's next intent is the one used to start MainActivity, carrying whatever
        // the splash put in it.
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static <T extends View> T laidOut(T view) {
        // Width exactly 1080, height at most 1920, then laid out at the measured height: a list
        // needing 1200 pixels gets 1200, and one needing 3000 gets 1920.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** A second for the answers on their way to land. */
    private static void letAnswersLand() throws InterruptedException {
        // 20 rounds of 50 ms, about one second of delivering the answers that arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // Up to 100 checks 50 ms apart (about five seconds). Each check idles first, so posted
        // answers take effect before the condition is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.get()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
