/*
 * Checks FavouriteManager in two ways. Local favourite movies are added, found and removed through
 * the application context. With a saved access token, a favourite show is also sent to the watch
 * list, which the test reads back over HTTP until the show appears.
 */
package app.trakt.watchlist;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import com.vallevex.showtimehub.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FavouriteManagerTest extends AppTestBase {

    @Test
    public void favouriteAddedIsFoundAndRemovedIsGone() {
        Context context = RuntimeEnvironment.getApplication();
        FavouriteManager.addFavouriteMovie(context, 3, "/m3.jpg", "The Last Outpost", "2026-11-20");
        assertTrue(FavouriteManager.isFavouriteMovie(context, 3));

        FavouriteManager.removeFavouriteMovie(context, 3);
        assertFalse(FavouriteManager.isFavouriteMovie(context, 3));
    }

    @Test
    public void withATokenTheWatchListGetsTheShow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // nanoTime makes the token unique, so a watch list filled under another token cannot
        // satisfy the check.
        String token = "token-" + System.nanoTime();
        try (AddonCallback store = new AddonCallback(context)) {
            store.saveTokens(Collections.singletonMap("access_token", token));
        }

        FavouriteManager.addFavouriteTvShow(context, 105, "/s105.jpg", "Valley Notes", "2026-10-01");

        String list = "";
        // Polled up to 50 times at 100 ms intervals (about five seconds), since the show may reach
        // the list only after the add has returned.
        for (int i = 0; i < 50 && !list.contains("Valley Notes"); i++) {
            Thread.sleep(100);
            list = watchList(token);
        }
        // The body is the failure message. The show must appear under its tmdb id 105 as well as
        // under its title.
        assertTrue(list, list.contains("\"tmdb\":105") && list.contains("Valley Notes"));
    }

    /**
     * Reads the shows watch list as the token's user. getInputStream throws on an error status,
     * which ends the test with that exception.
     */
    private static String watchList(String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.trakt.tv/sync/watchlist/shows").openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.setRequestProperty("trakt-api-key", "test");
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
