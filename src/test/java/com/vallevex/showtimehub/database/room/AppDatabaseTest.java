/*
 * Checks that the shipped database content can be read through the movie and TV show DAOs.
 * Blocking lookups run on a one-thread executor and are joined with get(). LiveData searches are
 * turned into plain lists by await, which drives Robolectric's main looper until a value arrives.
 */
package com.vallevex.showtimehub.database.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.vallevex.showtimehub.AppTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.book.CrewIdMapper;
import app.book.MovieItem;

public class AppDatabaseTest extends AppTestBase {
    // Rows of src/main/assets/database/content.json.
    private static final String MOVIE_ID = "1";
    private static final String SHOW_ID = "102";
    /**
     * SQL LIKE pattern: the % wildcards match titles that contain "the" anywhere.
     */
    private static final String SEARCH = "%the%";

    @Test
    public void shippedLinksAreFoundByMovieAndEpisodeId() throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        ExecutorService background = Executors.newSingleThreadExecutor();
        // The queries run off the test thread because Room rejects main-thread queries by default.
        // get() waits for each result and rethrows a failure wrapped in ExecutionException.
        MovieItem movie = background.submit(() -> db.getMovieDao().findById(MOVIE_ID)).get();
        // The key this builds is "102_S0E1".
        CrewIdMapper episode = background.submit(() -> db.getTvShowDao().getByEpisodeId(SHOW_ID + "_S0E1")).get();
        background.shutdown();

        assertEquals(MOVIE_ID, movie.getId());
        assertTrue(movie.getLinks().contains("\"url\""));
        assertEquals(SHOW_ID, episode.getId());
        assertEquals(2, episode.episode);
        assertTrue(episode.getLinks().contains("\"url\""));
    }

    @Test
    public void localSearchPagesThroughMatchingTitles() throws Exception {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        List<String> all = ids(await(db.getMovieDao().search(SEARCH, 100, 0)));
        // The assertion treats 3 as a row count and 2 as a start offset. The second page must
        // equal positions 2 to 4 of the full list, so both queries must return rows in the same
        // order.
        List<String> secondPage = ids(await(db.getMovieDao().search(SEARCH, 3, 2)));

        assertTrue(all.size() > 5);
        assertEquals(all.subList(2, 5), secondPage);
    }

    private static List<String> ids(List<MovieItem> movies) {
        List<String> ids = new ArrayList<>();
        for (MovieItem movie : movies) {
            ids.add(movie.getId());
        }
        return ids;
    }

    /** Room runs the query on its background executor and posts the rows to the main looper. */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        live.observeForever(value::set);
        // Polls up to 100 times at 20 ms each, about 2 seconds in all. Idling the main looper runs
        // the posted delivery; without it the observer never receives the rows.
        for (int i = 0; i < 100 && value.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A null here means the wait ran out, or the query itself produced null.
        assertNotNull(value.get());
        return value.get();
    }
}
