/*
 * Keeps the user's favourite movies and TV shows in two local SQLite tables and mirrors each add
 * or remove onto the Trakt watchlist. The add and remove methods first check the local table
 * through the isFavourite methods, change the row, then read the stored access token and hand it
 * to one of four request builders. Each builder wraps the TMDB id in nested maps and enqueues a
 * Retrofit call whose result is only logged. The local change is never undone when the remote call
 * fails.
 */
package app.trakt.watchlist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.api.ApiClient;
import app.api.TraktService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Declared abstract and holding only static methods, so callers use it without creating an
 * instance.
 */
public abstract class FavouriteManager {
    /**
     * Opens a fresh helper and readable database per call and answers from the row count for the
     * given id; a null id returns false without touching the database.
     */
    public static boolean isFavouriteMovie(Context context, Integer id){
        if(id == null){
            return false;
        }

        AddonCallback dbHelper = new AddonCallback(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

        // The selection is built by string concatenation, so id 42 becomes "movie_id = 42";
        // passing null for columns returns every column.
        Cursor cursor = sqLiteDatabase.query(
                "FavouriteMoviesTable",
                null,
                "movie_id = " + id,
                null,
                null,
                null,
                null
        );

        // True only for exactly one row: zero rows, or two duplicate rows for the same id, both
        // give false.
        boolean isFavourite = cursor.getCount() == 1;

        cursor.close();
        sqLiteDatabase.close();
        return isFavourite;
    }

    /**
     * Same steps as isFavouriteMovie, but against the TV table and its tv_show_id column.
     */
    public static boolean isFavouriteTvShow(Context context, Integer id){
        if(id == null){
            return false;
        }

        AddonCallback dbHelper = new AddonCallback(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();

        Cursor cursor = sqLiteDatabase.query(
                "FavouriteTVShowsTable",
                null,
                "tv_show_id = " + id,
                null,
                null,
                null,
                null
        );

        boolean isFavourite = cursor.getCount() == 1;

        cursor.close();
        sqLiteDatabase.close();
        return isFavourite;
    }

    /**
     * Deletes the local row first, then asks Trakt to remove the same TMDB id; does nothing for a
     * null id or an id not stored locally.
     */
    public static void removeFavouriteMovie(Context context, Integer id) {
        if (id == null) {
            return;
        }

        AddonCallback dbHelper = new AddonCallback(context);
        // This writable handle is opened before the check, and isFavouriteMovie opens and closes
        // its own database through a second helper.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        // Because the remote call sits inside this check, an id present on Trakt but missing
        // locally is never removed from the watchlist.
        if (isFavouriteMovie(context, id)) {
            // Remove from the local database
            sqLiteDatabase.delete(
                    "FavouriteMoviesTable",
                    "movie_id = " + id,
                    null
            );

            // Remove from the Trakt watchlist
            HashMap<String, String> tokenMap = dbHelper.getTokens();
            // The token map comes from the helper; a missing "access_token" entry gives null here.
            String accessToken = tokenMap.get("access_token");

            if (accessToken != null) {
                // The request is enqueued and this method returns before Trakt answers.
                removeMovieFromTraktWatchlist(accessToken, id);
            } else {
                // The local row is already deleted at this point, so the two sides now differ
                // until the next sync.
                Log.e("TraktAuth", "Auth Failed!");
            }
        }

        // Reached on every path after the null check, so the writable database is closed whether
        // or not a row was found.
        sqLiteDatabase.close();
    }

    /**
     * Mirrors removeFavouriteMovie for the TV table and the shows watchlist request.
     */
    public static void removeFavouriteTvShow(Context context, Integer id) {
        if(id == null){
            return;
        }

        AddonCallback dbHelper = new AddonCallback(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        if(isFavouriteTvShow(context, id)){
            // Remove from local database
            sqLiteDatabase.delete(
                    "FavouriteTVShowsTable",
                    "tv_show_id = " + id,
                    null
            );

            HashMap<String, String> tokenMap = dbHelper.getTokens();
            String accessToken = tokenMap.get("access_token");

            if (accessToken != null) {
                removeShowFromTraktWatchlist(accessToken, id);
            } else {
                Log.e("TraktAuth", "Auth Failed!");
            }
        }

        sqLiteDatabase.close();
    }

    /**
     * Inserts a local row with the given poster, title and date, then adds the id to the Trakt
     * watchlist; a null id or an id already stored leaves everything unchanged.
     */
    public static void addFavouriteMovie(Context context, Integer id, String posterPath, String movieTitle, String date){
        if(id == null){
            return;
        }

        AddonCallback dbHelper = new AddonCallback(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        // Skipping stored ids keeps one row per id, which isFavouriteMovie depends on since a
        // second row would make it return false.
        if(!isFavouriteMovie(context, id)){
            // Add movie to the local database under "FavouriteMoviesTable"
            ContentValues contentValues = new ContentValues();

            contentValues.put("movie_id", id);
            contentValues.put("poster_path", posterPath);
            contentValues.put("name", movieTitle);
            contentValues.put("date", date);

            // The insert result is not checked, so the remote request is sent even if the row was
            // not written.
            sqLiteDatabase.insert("FavouriteMoviesTable",
                    null,
                    contentValues);

            // POST to Trakt
            HashMap<String, String> tokenMap = dbHelper.getTokens();
            String accessToken = tokenMap.get("access_token");

            // Without a token the local row stays and no request is sent, and unlike removal
            // nothing is logged.
            if (accessToken != null) {
                addMovieToTraktWatchlist(accessToken, id);
            }
        }

        sqLiteDatabase.close();
    }

    /**
     * Mirrors addFavouriteMovie for the TV table, storing the title under the same "name" column.
     */
    public static void addFavouriteTvShow(Context context, Integer id, String posterPath, String tvShowTitle, String date){
        if(id == null){
            return;
        }

        AddonCallback dbHelper = new AddonCallback(context);
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        if(!isFavouriteTvShow(context, id)){
            // Add tv_show to the local database under "FavouriteTVShowsTable"
            ContentValues contentValues = new ContentValues();

            contentValues.put("tv_show_id", id);
            contentValues.put("poster_path", posterPath);
            contentValues.put("name", tvShowTitle);
            contentValues.put("date", date);

            sqLiteDatabase.insert("FavouriteTVShowsTable",
                    null,
                    contentValues);

            // POST to trakt
            HashMap<String, String> tokenMap = dbHelper.getTokens();
            String accessToken = tokenMap.get("access_token");

            if (accessToken != null) {
                addShowToTraktWatchlist(accessToken, id);
            }
        }

        sqLiteDatabase.close();
    }

    /**
     * Builds a one-item request and enqueues it; nothing is returned and the caller never learns
     * the outcome.
     */
    public static void addMovieToTraktWatchlist(String accessToken, Integer id) {
        // POST watch list
        TraktService traktService = ApiClient.getTraktClient();

        Map<String, Integer> idsMap = new HashMap<>();
        idsMap.put("tmdb", id);

        Map<String, Map<String, Integer>> movieMap = new HashMap<>();
        movieMap.put("ids", idsMap);

        List<Map<String, Map<String, Integer>>> moviesList = new ArrayList<>();
        moviesList.add(movieMap);

        // For id 42 the nested maps form movies -> [ { ids -> { tmdb -> 42 } } ], which the
        // service serialises as the request body.
        Map<String, List<Map<String, Map<String, Integer>>>> requestBody = new HashMap<>();
        requestBody.put("movies", moviesList);

        // The token is sent with a "Bearer " prefix; the other arguments are passed in the order
        // the service method declares them.
        Call<String> call = traktService.addToTraktWatchlist("application/json",
                "Bearer " + accessToken,
                "2",
                "YOUR_TRAKT_CLIENT_ID",
                requestBody
        );

        // Both callbacks only log, so a failure or non-2xx reply leaves the local table as it is
        // and nothing is retried.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    Log.e("TraktAuth", "Movie added to watchlist successfully!");
                } else {
                    Log.e("TraktAuth", "Error?: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("TraktAuth", "Error: " + t);
            }
        });
    }

    /**
     * Same construction as addMovieToTraktWatchlist, but the list goes under the "shows" key so
     * the id is taken as a show.
     */
    public static void addShowToTraktWatchlist(String accessToken, Integer id){
        TraktService traktService = ApiClient.getTraktClient();

        Map<String, Integer> idsMap = new HashMap<>();
        idsMap.put("tmdb", id);

        Map<String, Map<String, Integer>> showMap = new HashMap<>();
        showMap.put("ids", idsMap);

        List<Map<String, Map<String, Integer>>> showsList = new ArrayList<>();
        showsList.add(showMap);

        Map<String, List<Map<String, Map<String, Integer>>>> requestBody = new HashMap<>();
        requestBody.put("shows", showsList);

        Call<String> call = traktService.addToTraktWatchlist("application/json",
                "Bearer " + accessToken,
                "2",
                "YOUR_TRAKT_CLIENT_ID",
                requestBody
        );

        // Outcome handling matches the movie request and only writes to the log.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Request successful
                    Log.e("TraktAuth", "Movie added to watchlist successfully!");
                } else {
                    // Handle error
                    Log.e("TraktAuth", "Error?: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("TraktAuth", "Error: " + t);
            }
        });
    }

    /**
     * Sends the same movies body shape as the add request, but through the service's remove call.
     */
    public static void removeMovieFromTraktWatchlist(String accessToken, Integer id) {
        TraktService traktService = ApiClient.getTraktClient();

        Map<String, Integer> idsMap = new HashMap<>();
        idsMap.put("tmdb", id);

        Map<String, Map<String, Integer>> movieMap = new HashMap<>();
        movieMap.put("ids", idsMap);

        List<Map<String, Map<String, Integer>>> moviesList = new ArrayList<>();
        moviesList.add(movieMap);

        Map<String, List<Map<String, Map<String, Integer>>>> requestBody = new HashMap<>();
        requestBody.put("movies", moviesList);

        Call<String> call = traktService.removeFromTraktWatchlist("application/json",
                "Bearer " + accessToken,
                "2",
                "YOUR_TRAKT_CLIENT_ID",
                requestBody
        );

        // Errors are logged with response.message(), so the response body is not read on failure.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Request successful
                    Log.e("TraktAuth", "Movie removed from watchlist successfully!");
                } else {
                    // Handle error
                    Log.e("TraktAuth", "Error?: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("TraktAuth", "Error: " + t);
            }
        });
    }

    /**
     * Shows counterpart of removeMovieFromTraktWatchlist, wrapping the TMDB id under "shows".
     */
    public static void removeShowFromTraktWatchlist(String accessToken, Integer id) {
        TraktService traktService = ApiClient.getTraktClient();

        Map<String, Integer> idsMap = new HashMap<>();
        idsMap.put("tmdb", id);

        Map<String, Map<String, Integer>> showMap = new HashMap<>();
        showMap.put("ids", idsMap);

        List<Map<String, Map<String, Integer>>> showsList = new ArrayList<>();
        showsList.add(showMap);

        Map<String, List<Map<String, Map<String, Integer>>>> requestBody = new HashMap<>();
        requestBody.put("shows", showsList);

        Call<String> call = traktService.removeFromTraktWatchlist("application/json",
                "Bearer " + accessToken,
                "2",
                "YOUR_TRAKT_CLIENT_ID",
                requestBody
        );

        // Runs after the server answers, when the local row has long been deleted by
        // removeFavouriteTvShow.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Request successful
                    Log.e("TraktAuth", "Movie removed from watchlist successfully!");
                } else {
                    // Handle error
                    Log.e("TraktAuth", "Error?: " + response.message());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("TraktAuth", "Error: " + t);
            }
        });
    }
}
