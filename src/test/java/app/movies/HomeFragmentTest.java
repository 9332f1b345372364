/*
 * Drives the real start-up path under Robolectric. home() runs the splash screen, waits for the
 * intent it starts and opens the main screen with that intent. Home rows are found by walking the
 * view tree for two-child groups whose first child is a header. rowTitles, posters and openedBy
 * read or tap rows by title, laying the tree out first so the lists create their cards. waitFor
 * idles the main looper until asynchronous loading shows the expected rows. Hide settings are
 * passed as system properties and cleared after every test.
 */
package app.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallevex.showtimehub.AppTestBase;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.MainActivity;
import com.vallevex.showtimehub.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import app.allshows.AllMoviesAdapter;
import app.allshows.MovieCategoriesAdapter;
import app.allshows.ShowCategoriesAdapter;
import app.book.BookInfo;
import app.book.MovieItem;
import app.book.ViewState;
import app.config.LocaleStore;
import app.servers.MovieSliderAdapter;

public class HomeFragmentTest extends AppTestBase {

    /**
     * Runs after every test, so hide settings set by one test never reach the next; clearing a
     * property that was never set does nothing.
     */
    @After
    public void clearPublishedSettings() {
        System.clearProperty("standin.remote.hide_now_showing_movies");
        System.clearProperty("standin.remote.hide_top_10_shows");
    }

    /**
     * Home shows the Room slider's movies, the Room rows (recently added, categories with their
     * top 10) and the catalogue's lists and genres; a list's header opens the full list of its type.
     */
    @Test
    public void homeShowsTheRoomAndCatalogueRowsAndAHeaderOpensItsList() throws Exception {
        Activity main = home();
        ViewGroup rows = main.findViewById(R.id.home_rows);
        // Rows fill in asynchronously, so the test waits until every named row shows at least one
        // card and the slider has its adapter; asserting sooner would read empty rows.
        waitFor(() -> Arrays.asList("Recently added movies", "Now showing", "Top 10 Movies", "Action Movies",
                "Recently added TV shows", "Popular TV shows").stream().noneMatch(row -> posters(rows, row).isEmpty())
                && ((ViewPager) main.findViewById(R.id.slider_pager)).getAdapter() != null);

        // Casts the slider pager's adapter to MovieSliderAdapter and reads its public items field
        // in order.
        MovieSliderAdapter slider = (MovieSliderAdapter) ((ViewPager) main.findViewById(R.id.slider_pager)).getAdapter();
        List<Integer> sliderIds = new ArrayList<>();
        slider.items.forEach(movie -> sliderIds.add(movie.getId()));
        assertEquals(Arrays.asList(4, 8, 13, 20, 25), sliderIds);
        assertEquals("The Silent Harbor", posters(rows, "Recently added movies").get(0));
        assertEquals("The Golden Riddle", posters(rows, "Now showing").get(0));
        // Only the first two cards are compared, because posters returns just the cards the list
        // has laid out.
        assertEquals(Arrays.asList("The Hidden Protocol", "The Midnight Avalanche"), posters(rows, "Top 10 Movies").subList(0, 2));
        assertEquals("Harbor Lights", posters(rows, "Recently added TV shows").get(0));

        // Each openedBy taps a header and returns the intent it started. The expected extras are 1
        // for now showing, 3 for popular shows and genre id 28 for Action; the -1 default makes a
        // missing extra fail the check.
        assertEquals(1, openedBy(main, rows, "Now showing").getIntExtra("type_view_all_movies", -1));
        assertEquals(3, openedBy(main, rows, "Popular TV shows").getIntExtra("type_view_all_tv_shows", -1));
        assertEquals(28, openedBy(main, rows, "Action Movies").getIntExtra("genre_id", -1));
    }

    /** The top 10 shows' header opens nothing, nor does a tap on its card between a list change and the next layout. */
    @Test
    public void topTenShowsHeaderAndACardTappedBeforeTheNextLayoutOpenNothing() throws Exception {
        Activity main = home();
        ViewGroup rows = main.findViewById(R.id.home_rows);
        // Waits for the row's cards first, so the null below comes from a header that opens
        // nothing and not from a row that is not built yet.
        waitFor(() -> !posters(rows, "Top 10 Shows").isEmpty());

        assertNull(openedBy(main, rows, "Top 10 Shows"));
        RecyclerView list = rowViews(rows).get(rowTitles(rows).indexOf("Top 10 Shows")).findViewById(R.id.recycler_view_content);
        // notifyDataSetChanged marks the list as changed without a layout pass. The click below
        // therefore lands on a card before it is rebound, and that tap must start nothing.
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).findViewById(R.id.card_view_show_card).performClick();
        // Null here means the click started no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * A row shows the titles of its latest list alone: the recently added row after its list
     * changed while its titles were on their way, and a row rebound to another category, or to
     * one with no titles.
     */
    @Test
    public void aRowShowsOnlyItsLatestList() throws Exception {
        // The adapters below are built by hand with test data. home() still runs so a real
        // activity supplies the context and the lifecycle owner.
        Activity main = home();
        LifecycleOwner owner = (LifecycleOwner) main;
        FrameLayout parent = new FrameLayout(main);
        // Starts with three movies, which are replaced below by one while the first bind's loading
        // may still be pending.
        MutableLiveData<List<MovieItem>> added = new MutableLiveData<>(Arrays.asList(movie("1"), movie("2"), movie("3")));
        AllMoviesAdapter recent = new AllMoviesAdapter(main, owner, added);
        AllMoviesAdapter.HeaderViewHolder recentRow = recent.onCreateViewHolder(parent, 0);
        recent.onBindViewHolder(recentRow, 0);
        added.setValue(Collections.singletonList(movie("4")));
        // Binds the same holder again after the list changed; the row must end with the one new
        // movie, not the first three.
        recent.onBindViewHolder(recentRow, 0);

        BookInfo manyShows = new BookInfo();
        manyShows.categoryName = "Featured Series";
        manyShows.posterStyle = "Small";
        // Five ids, then one, then none. Rebinding the holder from position 0 to 1 must shrink it
        // to one card, and rebinding to position 2 must leave none.
        manyShows.showIds = "[101,102,103,104,105]";
        BookInfo oneShow = new BookInfo();
        oneShow.categoryName = "Long Runners";
        oneShow.posterStyle = "Small";
        oneShow.showIds = "[106]";
        BookInfo noShows = new BookInfo();
        noShows.categoryName = "New Series";
        noShows.posterStyle = "Small";
        noShows.showIds = "[]";
        // Categories sit at positions 0, 1 and 2, and the same holder is bound to 0 and then to 1.
        ShowCategoriesAdapter shows = new ShowCategoriesAdapter(main, owner, new MutableLiveData<>(Arrays.asList(manyShows, oneShow, noShows)));
        ShowCategoriesAdapter.ViewHolder showRow = shows.onCreateViewHolder(parent, 0);
        shows.onBindViewHolder(showRow, 0);
        shows.onBindViewHolder(showRow, 1);

        ViewState manyMovies = new ViewState();
        manyMovies.label = "Featured Films";
        manyMovies.movieIds = "[5,6,7,8,9]";
        manyMovies.posterStyle = "Small";
        ViewState oneMovie = new ViewState();
        oneMovie.label = "Love Stories";
        oneMovie.movieIds = "[10]";
        oneMovie.posterStyle = "Small";
        // The same pattern for movie categories: five ids, then one, with one card expected.
        MovieCategoriesAdapter movies = new MovieCategoriesAdapter(main, owner, new MutableLiveData<>(Arrays.asList(manyMovies, oneMovie)));
        MovieCategoriesAdapter.CategoryViewHolder movieRow = movies.onCreateViewHolder(parent, 0);
        movies.onBindViewHolder(movieRow, 0);
        movies.onBindViewHolder(movieRow, 1);

        // The counts are read only after callsSettle reports true, so late results from the
        // earlier binds have had their chance to overwrite the rows.
        assertTrue(callsSettle());
        // Each row holds the single item of its latest list, not the first list's three or five.
        assertEquals(1, recentRow.contentRecycler.getAdapter().getItemCount());
        assertEquals(1, showRow.contentRecycler.getAdapter().getItemCount());
        assertEquals(1, movieRow.contentRecycler.getAdapter().getItemCount());
        // Rebinding to the category with no ids and idling the main looper must leave zero cards,
        // so an empty list clears the old cards instead of keeping them.
        shows.onBindViewHolder(showRow, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, showRow.contentRecycler.getAdapter().getItemCount());
    }

    /**
     * Builds a MovieItem with only its id set.
     */
    private static MovieItem movie(String id) {
        MovieItem movie = new MovieItem();
        movie.id = id;
        return movie;
    }

    /** A published hide setting takes its row off Home: a catalogue list, and a top 10 of Room's categories. */
    @Test
    public void hideSettingsTakeTheirRowsOff() throws Exception {
        // Set before home() so the values already exist while start-up runs.
        System.setProperty("standin.remote.hide_now_showing_movies", "true");
        System.setProperty("standin.remote.hide_top_10_shows", "true");
        Activity main = home();
        ViewGroup rows = main.findViewById(R.id.home_rows);
        // Waits for rows from both sources, so the missing rows are known to be hidden and not
        // just still loading.
        waitFor(() -> !posters(rows, "Featured Series").isEmpty() && !posters(rows, "Top 10 Movies").isEmpty());

        List<String> titles = rowTitles(rows);
        assertFalse(titles.contains("Now showing"));
        assertFalse(titles.contains("Top 10 Shows"));
        // Checking rows that must be present stops the test from passing when nothing loaded at
        // all.
        assertTrue(titles.containsAll(Arrays.asList("Upcoming movies", "Long Runners")));
    }

    /** Starts the app as on a later start (remote settings fetched); the main screen opens on Home. */
    private static Activity home() throws Exception {
        // Fixes the region to US so region-dependent lists use the same data on every run.
        LocaleStore.setRegion(RuntimeEnvironment.getApplication(), "US");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array lets the lambda store the intent it finds, since a local variable
        // captured by a lambda has to be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        // The main activity is built from the splash screen's intent, so it gets whatever extras
        // the splash screen set.
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** Every row (a header over a list) under Home, in order. */
    private static List<View> rowViews(View view) {
        List<View> found = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A row is a ViewGroup with exactly two children whose first child has the id
            // headerLl. The search stops at a row, so groups nested inside a row are never
            // collected.
            if (group.getChildCount() == 2 && group.getChildAt(0).getId() == R.id.headerLl) {
                found.add(group);
                return found;
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(rowViews(group.getChildAt(i)));
            }
        }
        return found;
    }

    private static List<String> rowTitles(ViewGroup rows) {
        // Lays out first so rows added since the last pass exist as views.
        laidOut(rows);
        List<String> titles = new ArrayList<>();
        for (View row : rowViews(rows)) {
            titles.add(((TextView) row.findViewById(R.id.title_name)).getText().toString());
        }
        return titles;
    }

    /** The screen that a tap on the header of the row with this title opens. */
    private static Intent openedBy(Activity main, ViewGroup rows, String title) {
        laidOut(rows);
        // indexOf returns -1 for a missing title, so get throws and the test fails instead of
        // tapping another row.
        rowViews(rows).get(rowTitles(rows).indexOf(title)).findViewById(R.id.headerLl).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The poster titles that the row with this title shows. */
    private static List<String> posters(ViewGroup rows, String title) {
        List<String> titles = new ArrayList<>();
        // Unlike openedBy, a missing row gives an empty list here, which the waits treat as not
        // ready yet.
        int index = rowTitles(rows).indexOf(title);
        if (index >= 0) {
            RecyclerView list = rowViews(rows).get(index).findViewById(R.id.recycler_view_content);
            // Counts child views, so only the cards the list has laid out are included, not the
            // adapter's full item count.
            for (int i = 0; i < list.getChildCount(); i++) {
                titles.add(((TextView) list.getChildAt(i).findViewById(R.id.text_view_title_show_card)).getText().toString());
            }
        }
        return titles;
    }

    private static <T extends View> T laidOut(T view) {
        // An exact width of 1080 px and an unspecified height, so each row is measured and laid
        // out at its full height without a real window.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    private static void waitFor(Supplier<Boolean> condition) throws InterruptedException {
        // Up to 200 tries 50 ms apart, about 10 seconds, idling the main looper before each check
        // so posted work runs first.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.get()) {
                return;
            }
            Thread.sleep(50);
        }
        // Fails the test when the condition never held within the tries.
        throw new AssertionError("timed out");
    }
}
