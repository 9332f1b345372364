/*
 * Calls the real MovieService built by ApiClient under the app's test base and checks three
 * things: a movie's details, a season's episodes, and the error returned for a wrong key. Each
 * call runs synchronously through execute, so the assertions see a finished response.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallevex.showtimehub.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.config.LocaleStore;
import app.media.Season;
import model.MovieDetails;
import retrofit2.Response;

public class MovieServiceTest extends AppTestBase {

    /**
     * Built from the application context, so these tests use the same client setup as the app.
     */
    private final MovieService service =
            ApiClient.getClient(RuntimeEnvironment.getApplication()).create(MovieService.class);

    @Test
    public void movieDetailsComeFromTheCatalogue() throws Exception {
        // body() is read without a null check, so a failed call ends the test with a
        // NullPointerException rather than a failed assertion.
        Response<MovieDetails> response = service.getMovieDetails(3, LocaleStore.API_KEY, "en").execute();

        MovieDetails movie = response.body();
        assertEquals("The Last Outpost", movie.getTitle());
        assertEquals(2, movie.getGenres().size());
        assertEquals("Crime", movie.getGenres().get(0).getGenreName());
    }

    @Test
    public void seasonComesWithItsEpisodes() throws Exception {
        Season season = service.getTVShowSeasonEpisodes(102, 1, LocaleStore.API_KEY, "en").execute().body();

        assertEquals(Integer.valueOf(1), season.getSeasonNumber());
        assertEquals(12, season.getEpisodes().size());
        // Index 11 holds episode 12, so the episodes are numbered from 1 in list order.
        assertEquals(Integer.valueOf(12), season.getEpisodes().get(11).getEpisodeNumber());
    }

    @Test
    public void wrongKeyGetsTheApiError() throws Exception {
        // A wrong key gets status 401, so body() is null and the message is read from errorBody
        // instead.
        Response<MovieDetails> response = service.getMovieDetails(3, "not-the-key", "en").execute();

        assertEquals(401, response.code());
        assertTrue(response.errorBody().string().contains("Invalid API key"));
    }
}
