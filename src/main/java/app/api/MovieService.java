package app.api;

import model.ContextColors;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The catalogue API (branch links brings only the watch-provider calls; the full interface comes
 * with the API layer).
 */
public interface MovieService {
    @GET("movie/{id}/watch/providers")
    Call<ContextColors> getMovieProviders(@Path("id") String id, @Query("api_key") String apiKey);

    @GET("tv/{id}/watch/providers")
    Call<ContextColors> getTvShowProvider(@Path("id") String id, @Query("api_key") String apiKey);
}
