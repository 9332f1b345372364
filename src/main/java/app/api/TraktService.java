package app.api;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import app.trakt.WatchlistItem;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The watch-list service's Retrofit interface.
 */
public interface TraktService {

    /**
     * Adds the titles of the body ({"movies":[{"ids":{"tmdb":id}}]} or the same under "shows") to
     * the signed-in user's watch-list.
     */
    @POST("sync/watchlist")
    Call<String> addToTraktWatchlist(@Header("Content-Type") String contentType,
                                     @Header("Authorization") String authorization,
                                     @Header("trakt-api-version") String apiVersion,
                                     @Header("trakt-api-key") String apiKey,
                                     @Body Map<String, List<Map<String, Map<String, Integer>>>> body);

    /**
     * Removes the titles of the body (same shape as for adding) from the watch-list.
     */
    @POST("sync/watchlist/remove")
    Call<String> removeFromTraktWatchlist(@Header("Content-Type") String contentType,
                                          @Header("Authorization") String authorization,
                                          @Header("trakt-api-version") String apiVersion,
                                          @Header("trakt-api-key") String apiKey,
                                          @Body Map<String, List<Map<String, Map<String, Integer>>>> body);

    /**
     * Starts a device sign-in: answers with the device and user codes and where to enter the
     * user code.
     */
    @POST("oauth/device/code")
    Call<JsonObject> getDeviceCode(@Body Map<String, String> body);

    /**
     * Exchanges an approved device code for the access and refresh tokens.
     */
    @POST("oauth/device/token")
    Call<JsonObject> getDeviceToken(@Body Map<String, String> body);

    /**
     * The movies on the signed-in user's watch-list, with their ranks.
     */
    @GET("sync/watchlist/movies")
    Call<List<WatchlistItem>> getWatchlistMovies(@Header("Content-Type") String contentType,
                                                 @Header("Authorization") String authorization,
                                                 @Header("trakt-api-version") String apiVersion,
                                                 @Header("trakt-api-key") String apiKey);

    /**
     * The shows on the signed-in user's watch-list, with their ranks.
     */
    @GET("sync/watchlist/shows")
    Call<List<WatchlistItem>> getWatchlistTVShows(@Header("Content-Type") String contentType,
                                                  @Header("Authorization") String authorization,
                                                  @Header("trakt-api-version") String apiVersion,
                                                  @Header("trakt-api-key") String apiKey);
}
