/*
 * Checks the catalogue's "view all" grids for movies and shows. Each screen is built from an
 * intent naming a list type or a genre, and grid repeats looper passes and layout passes so the
 * grid's paging asks for later pages. Assertions read the activities' public item lists.
 */
package com.vallevex.showtimehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallevex.showtimehub.AppTestBase;
import com.vallevex.showtimehub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiClient;
import app.media.TvShow;
import app.util2.Defaults;
import model.Movie;

public class ItemListsTest extends AppTestBase {

    /** Lays the grid out (as a frame would) and lets the answers in until it holds count items. */
    static RecyclerView grid(Activity activity, int id, int count) throws InterruptedException {
        RecyclerView grid = activity.findViewById(id);
        // Each round waits 25 ms and drains the looper to deliver answers. It then measures and
        // lays out at 1080 by 1920, so rows are bound and the list's end comes into view, which
        // leads the grid to ask for more. It gives up after 200 rounds without failing, leaving
        // the count check to the caller.
        for (int i = 0; i < 200 && grid.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
        }
        // A last drain runs whatever the final layout pass posted.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    /**
     * The popular movies list shows the catalogue's first page by popularity (a poster opens the
     * movie's details), and its grid asks for the next pages as it is laid out and scrolled, each
     * page once, in order.
     */
    @Test
    public void popularMoviesPageOneThenTheNextPages() throws Exception {
        // List type 2 is the popular movies list, as the title assertion shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemMovieActivity.class)
                .putExtra("type_view_all_movies", 2);
        ItemMovieActivity activity = Robolectric.buildActivity(ItemMovieActivity.class, intent).setup().get();
        assertEquals("Popular movies", activity.getTitle().toString());

        RecyclerView grid = grid(activity, R.id.recycler_view_view_all, 5);
        List<Integer> ids = new ArrayList<>();
        for (Object m : activity.movieList) {
            ids.add(((Movie) m).getId());
        }
        // The first page keeps the catalogue's popularity order exactly.
        assertEquals(Arrays.asList(29, 12, 23, 6, 17), ids.subList(0, 5));
        TextView title = grid.getChildAt(0).findViewById(R.id.text_view_title_show_card);
        assertEquals("The Ember Witness", title.getText().toString());
        grid.getChildAt(0).findViewById(R.id.card_view_show_card).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(MovieDetailActivity2.class.getName(), details.getComponent().getClassName());
        // The details intent carries the tapped movie's id as an int extra, with -1 returned if it
        // were missing.
        assertEquals(29, details.getIntExtra("movie_id", -1));

        // Raising the target to 30 keeps the layout passes going until the later pages have been
        // appended.
        grid(activity, R.id.recycler_view_view_all, 30);
        ids.clear();
        for (Object m : activity.movieList) {
            ids.add(((Movie) m).getId());
        }
        assertEquals(Arrays.asList(29, 12, 23, 6, 17, 28, 11, 22, 5, 16), ids.subList(0, 10));
        assertEquals(30, ids.size());
        // A distinct count equal to the size shows that no page was fetched and appended twice.
        assertEquals(30, ids.stream().distinct().count());
    }

    /**
     * The shows list of a genre shows that genre's shows, and scrolling brings the rest of them,
     * page by page, until the genre's last page.
     */
    @Test
    public void showsOfAGenreAllPages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemShowsActivity.class)
                .putExtra("genre_id", 80)
                .putExtra("genre_name", "Crime");
        ItemShowsActivity activity = Robolectric.buildActivity(ItemShowsActivity.class, intent).setup().get();
        // The title is built from the genre_name extra.
        assertEquals("Crime TV Shows", activity.getTitle().toString());

        grid(activity, R.id.recycler_view_view_all, 8);
        List<Integer> ids = new ArrayList<>();
        for (Object s : activity.items) {
            TvShow show = (TvShow) s;
            // Every listed show carries genre 80 among its genre ids, so nothing outside the genre
            // slipped in.
            assertEquals(true, show.getGenreIds().contains(80));
            ids.add(show.getId());
        }
        assertEquals(8, ids.size());
        assertEquals(8, ids.stream().distinct().count());
    }

    /** A shows list whose server keeps answering with an error asks a few times, then gives up. */
    @Test
    public void showsListGivesUpOnAnErrorAnswer() throws Exception {
        Defaults.apiBaseUrl = "https://www.ghfrd.df/rest-api/none/"; // a base the catalogue answers 404 under
        // ApiClient keeps its client in a static field. Clearing it forces the next request to
        // build a client from the new base URL.
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        try {
            // List types 1 to 6, each with a provider id, all send their requests to the 404 base.
            for (int type = 1; type <= 6; type++) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemShowsActivity.class)
                        .putExtra("type_view_all_tv_shows", type).putExtra("provider_id", 701);
                Robolectric.buildActivity(ItemShowsActivity.class, intent).setup();
            }
            Intent genre = new Intent(RuntimeEnvironment.getApplication(), ItemShowsActivity.class)
                    .putExtra("genre_id", 80);
            ItemShowsActivity activity = Robolectric.buildActivity(ItemShowsActivity.class, genre).setup().get();
            assertTrue(callsSettle());
            // The genre screen is the one kept; after the requests rest its list is still empty.
            assertTrue(activity.items.isEmpty());
        } finally {
            // Restores the setting and clears the cached client again, so later tests build their
            // client from the restored value.
            Defaults.apiBaseUrl = "null";
            ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        }
    }
}
