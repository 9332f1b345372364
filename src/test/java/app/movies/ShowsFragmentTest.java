/*
 * Drives MainActivity's TV shows item under Robolectric, with the servers AppTestBase starts.
 * Catalogue answers arrive on the main looper, so every step idles it. The first test lays the
 * grid out again and again to pull in later pages. The second makes every catalogue call fail and
 * relies on callsSettle to see the requests end.
 */
package app.movies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vallevex.showtimehub.AppTestBase;
import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.activities.MainActivity;
import com.vallevex.showtimehub.activities.ShowDetailActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiClient;
import app.media.TvShow;
import app.util2.Defaults;

public class ShowsFragmentTest extends AppTestBase {

    /**
     * The "TV shows" item of the main screen shows the catalogue's shows, most popular first (a
     * poster opens the show's details), and the grid brings page after page as it is laid out,
     * none skipped or repeated.
     */
    @Test
    public void tvShowsItemShowsTheCatalogueShowsPageByPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_tv_shows);
        // Selecting the item queues a fragment transaction; idling commits it, so findFragmentById
        // then finds ShowsFragment.
        shadowOf(Looper.getMainLooper()).idle();
        ShowsFragment shows = (ShowsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);

        RecyclerView grid = shows.getView().findViewById(R.id.recyclerView);
        // At most 300 rounds with a 25 ms sleep each (about 7.5 s), until 24 shows are held. Each
        // round delivers posted answers and lays the grid out again, which lets it ask for its
        // next page. Ending with fewer makes the id check below fail.
        for (int i = 0; i < 300 && grid.getAdapter().getItemCount() < 24; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // A measure spec of 0 is UNSPECIFIED; the fixed 1080 by 1920 layout then gives the
            // grid room to create its children.
            grid.measure(0, 0);
            grid.layout(0, 0, 1080, 1920);
        }
        TextView first = grid.getChildAt(0).findViewById(R.id.text_view_title_show_card);
        assertEquals("Island Winds", first.getText().toString());
        grid.getChildAt(0).findViewById(R.id.card_view_show_card).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowDetailActivity2.class.getName(), details.getComponent().getClassName());
        assertEquals(107, details.getIntExtra("tv_show_id", -1));
        List<Integer> ids = new ArrayList<>();
        for (TvShow show : shows.shows) {
            ids.add(show.getId());
        }
        // Each id from 101 to 124 appears exactly once, so matching this list also proves that no
        // page was skipped or loaded twice.
        assertEquals(Arrays.asList(107, 113, 119, 106, 112, 118, 124, 105, 111, 117, 123, 104, 110, 116, 122,
                103, 109, 115, 121, 102, 108, 114, 120, 101), ids);
    }

    /**
     * When the catalogue answers every call with an error, the "TV shows" item asks a few times
     * and then stops; a show's providers answer that lands after the user left the item is dropped.
     */
    @Test
    public void tvShowsItemStopsAskingAfterErrorsAndDropsAnswersAfterTheUserLeft() throws Exception {
        // retrofit is cleared on both sides of the base URL change, so a Retrofit built under one
        // URL is not reused under the other.
        ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        Defaults.apiBaseUrl = "https://www.ghfrd.df/rest-api/gone/";
        try {
            tvShowsItem();
            // callsSettle returns true only if the requests stop within its ten seconds, which a
            // fragment that kept asking would not allow.
            assertTrue(callsSettle());
        } finally {
            Defaults.apiBaseUrl = "null";
            ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", null);
        }

        MainActivity activity = tvShowsItem();
        ShowsFragment shows = (ShowsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_home);
        shadowOf(Looper.getMainLooper()).idle();
        List<List<Integer>> answers = new ArrayList<>();
        // The lookup is asked after the fragment has left. answers collects whatever the callback
        // receives, so an empty list after the calls settle shows the answer was dropped.
        ShowsFragment.accessFetchProviderIds(shows, "107", answers::add);
        assertTrue(callsSettle());
        assertEquals(0, answers.size());
    }

    private static MainActivity tvShowsItem() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_tv_shows);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
