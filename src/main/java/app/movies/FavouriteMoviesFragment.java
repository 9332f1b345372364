/*
 * Builds a grid of movies from the user's Trakt watchlist. loadFavourites may first read the ids
 * of stored favourites once from the Room database. fetchWatchlist then asks Trakt for the
 * watchlist and keeps the movie entries that pass the filter. fetchRankedMovie asks the movie
 * details service about each kept entry. Every answer, good or bad, goes into one TreeMap per
 * load, keyed by the entry's Trakt rank. When the map holds as many keys as there were kept
 * entries, the map's non-empty values refill the list the adapter holds, in rank order.
 */
package app.movies;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.MovieService;
import app.book.MovieItem;
import app.config.LocaleStore;
import app.servers.Badge;
import app.trakt.watchlist.AddonCallback;
import app.trakt.watchlist.FavouriteManager;
import app.util2.Defaults;

import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.database.room.AppDatabase;

import model.Movie;
import model.MovieDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import app.trakt.WatchlistItem;

import androidx.lifecycle.Observer;

/**
 * Shows the user's Trakt watchlist movies in a 3-column grid, optionally limited to movies also
 * stored as local favourites. Nothing is shown until every selected watchlist entry's details
 * request has answered.
 */
public class FavouriteMoviesFragment extends Fragment {

    public RecyclerView recyclerView;
    public Badge adapter;
    /**
     * Raw list shared with the adapter. It is created once per view in onCreateView and later
     * refilled in place, so the adapter keeps seeing the same object.
     */
    public List movies;
    /**
     * Hidden when a load ends. No code in this class sets it back to visible.
     */
    public ProgressBar progressBar;
    /**
     * Made visible on each path that ends with nothing to show. No code in this class hides it
     * again.
     */
    public CoordinatorLayout emptyLayout;

    /**
     * Public no-argument constructor, which the fragment framework needs when it recreates the
     * fragment.
     */
    public FavouriteMoviesFragment() {}

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(
                R.layout.fragment_favourite_movies,
                container,
                false
        );

        recyclerView = v.findViewById(R.id.recycler_view_fav_movies);
        // The list must exist before the adapter is built over it, because updateMovies refills
        // this same object.
        movies = new ArrayList<>();
        adapter = new Badge(getContext(), movies);
        recyclerView.setAdapter(adapter);
        // Three columns, so ranks 1 to 3 fill the first row.
        recyclerView.setLayoutManager(
                new GridLayoutManager(getContext(), 3)
        );

        emptyLayout = v.findViewById(
                R.id.layout_recycler_view_fav_movies_empty
        );
        // This id comes from another module's resources, so the inflated layout has to contain a
        // view with that id. Otherwise progressBar is null and the first setVisibility call
        // throws.
        progressBar = v.findViewById(com.zenvovel.ads.R.id.progress_bar);

        // Runs on every view creation, so a recreated view starts a fresh load into its fresh
        // list.
        loadFavourites();
        return v;
    }

    /**
     * Picks the filter set: the stored favourites' ids when Defaults.filterByFavourites is on,
     * otherwise an empty set that matchesFavourite never consults.
     */
    public final void loadFavourites() {
        if (Defaults.filterByFavourites) {
            LiveData<List<MovieItem>> favourites =
                    AppDatabase.getInstance(requireContext())
                            .getMovieDao()
                            .getAllMovies();

            // Reads the stored favourites once, then stops observing
            Observer<List<MovieItem>> observer =
                    new Observer<List<MovieItem>>() {
                        @Override
                        public void onChanged(List<MovieItem> item) {
                            // Stored ids are strings, parsed to match the Trakt entry's integer
                            // TMDB id, so "550" becomes 550. A non-numeric stored id makes
                            // parseInt throw, and then no load happens.
                            final Set<Integer> ids =
                                    item.stream()
                                            .map(i -> Integer.parseInt(i.getId()))
                                            .collect(Collectors.toSet());
                            // Removing the observer before fetching means a later change to the
                            // table does not start another watchlist load.
                            favourites.removeObserver(this);
                            fetchWatchlist(ids);
                        }
                    };

            // Bound to the view's lifecycle, so the callback cannot arrive after the view is
            // destroyed.
            favourites.observe(getViewLifecycleOwner(), observer);
        } else {
            // With filtering off, the empty set is never read, because matchesFavourite
            // short-circuits before ids.contains.
            fetchWatchlist(new HashSet<>());
        }
    }

    /**
     * Loads the watchlist. The empty layout is shown when there is no access token, the request
     * fails, the body is null or empty, or no entry passes the filter.
     */
    public final void fetchWatchlist(Set<Integer> ids) {
        // Reads the stored Trakt token by key. The Bearer prefix is added below, so the stored
        // value must be the bare token.
        String token = new AddonCallback(requireActivity())
                .getTokens()
                .get("access_token");

        // Without a token there is nothing to ask for, so the load ends at once with the empty
        // state.
        if (token == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            return;
        }

        ApiClient.getTraktClient()
                .getWatchlistMovies(
                        "application/json",
                        "Bearer " + token,
                        "2",
                        "YOUR_TRAKT_CLIENT_ID"
                )
                .enqueue(
                        new Callback<List<WatchlistItem>>() {
                            // Runs for any HTTP answer, including error codes. Only a missing
                            // answer reaches onFailure.
                            @Override
                            public void onResponse(
                                    Call<List<WatchlistItem>> call,
                                    Response<List<WatchlistItem>> response
                            ) {
                                // The fragment may have been detached while the call was in
                                // flight. Stopping here avoids touching views or calling
                                // requireContext on a detached fragment.
                                if (!isAdded()) return;
                                List<WatchlistItem> body =
                                        response.body();

                                // A non-2xx code, no body and an empty list all end the same way,
                                // with the empty layout shown and the progress bar hidden.
                                if (!response.isSuccessful()
                                        || body == null
                                        || body.isEmpty()) {
                                    emptyLayout.setVisibility(
                                            View.VISIBLE
                                    );
                                    progressBar.setVisibility(View.GONE);
                                    return;
                                }

                                final List<WatchlistItem> filtered =
                                        body
                                                .stream()
                                                .filter(
                                                        item ->
                                                                matchesFavourite(
                                                                        ids,
                                                                        item
                                                                )
                                                )
                                                .collect(
                                                        Collectors
                                                                .toList()
                                                );

                                // For example, with filtering on, a watchlist holding only movies
                                // that are not stored favourites leaves this list empty.
                                if (filtered.isEmpty()) {
                                    emptyLayout.setVisibility(
                                            View.VISIBLE
                                    );
                                    progressBar.setVisibility(View.GONE);
                                    return;
                                }

                                // One map serves every details callback of this load. Its
                                // ascending key order is what puts the grid in rank order: ranks
                                // arriving as 3, 1, 2 end up shown as 1, 2, 3.
                                final TreeMap<Integer, Movie> map =
                                        new TreeMap<>();

                                // Each kept entry starts its own details request, and they finish
                                // in any order. With four kept entries, the grid refreshes when
                                // the fourth rank key lands in the map.
                                filtered.forEach(
                                        item ->
                                                addRankedItem(
                                                        map,
                                                        filtered,
                                                        item
                                                )
                                );
                            }

                            // Only movies; when filtering is on, only those stored as favourites
                            private boolean matchesFavourite(
                                    Set<Integer> ids,
                                    WatchlistItem item
                            ) {
                                // Calling equalsIgnoreCase on the literal keeps a null type from
                                // throwing; such an entry is simply dropped. "Movie" and "movie"
                                // both pass.
                                return "movie".equalsIgnoreCase(
                                        item.getType()
                                )
                                        && (!Defaults.filterByFavourites
                                        || ids.contains(
                                        item.getMovie()
                                                .getIds()
                                                .getTmdb()
                                ));
                            }

                            // Passes the kept list's size as the completion target, so every
                            // request compares against the same count.
                            private void addRankedItem(
                                    TreeMap<Integer, Movie> map,
                                    List<WatchlistItem> items,
                                    WatchlistItem item
                            ) {
                                fetchRankedMovie(
                                        item.getMovie()
                                                .getIds()
                                                .getTmdb(),
                                        item.getRank(),
                                        map,
                                        items.size()
                                );
                            }

                            // Runs when no HTTP answer arrived at all, for example on a network
                            // error.
                            @Override
                            public void onFailure(
                                    Call<List<WatchlistItem>> call,
                                    Throwable t
                            ) {
                                Log.e(
                                        "TraktAuth",
                                        "Error: "
                                                + t.getMessage()
                                );
                                emptyLayout.setVisibility(
                                        View.VISIBLE
                                );
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                );
    }

    /**
     * Fetches one movie's details and stores them under its rank (an empty slot when they cannot be
     * had). The size argument is how many entries the map must hold before the grid is refreshed.
     */
    public final void fetchRankedMovie(
            int id,
            int rank,
            TreeMap<Integer, Movie> map,
            int size
    ) {
        // Builds the service through ApiClient each time a single movie is fetched.
        MovieService service =
                ApiClient.getClient(getActivity())
                        .create(MovieService.class);

        // Details are asked for in the language LocaleStore reports for the current context, so
        // titles come back in that language.
        service
                .getMovieDetails(
                        id,
                        LocaleStore.API_KEY,
                        LocaleStore.getLanguage(
                                requireContext()
                        )
                )
                .enqueue(
                        new Callback<MovieDetails>() {
                            @Override
                            public void onResponse(
                                    Call<MovieDetails> call,
                                    Response<MovieDetails>
                                            response
                            ) {
                                // A detached fragment drops the answer without recording it in the
                                // map.
                                if (!isAdded()) return;
                                // An error code still counts as answered, so the other requests
                                // can complete the load.
                                if (!response.isSuccessful()) {
                                    Log.e(
                                            "TmdbApi",
                                            "Response Unsuccessful: "
                                                    + response.message()
                                    );
                                    countMissing();
                                    return;
                                }

                                final MovieDetails details =
                                        response.body();

                                // A successful response with no body is treated like a failed one.
                                if (details == null) {
                                    countMissing();
                                    return;
                                }

                                final String title =
                                        details.getTitle();

                                final String date =
                                        details
                                                .getReleaseDate();

                                final String image =
                                        details
                                                .getPosterPath();

                                final Movie item =
                                        new Movie(
                                                id,
                                                title,
                                                image,
                                                date
                                        );

                                // The movie is stored under its Trakt rank, not its TMDB id, so
                                // the map's order follows the watchlist.
                                map.put(rank, item);

                                // Runs for each successfully fetched movie before the completion
                                // check, passing the same id, poster path, title and release date.
                                FavouriteManager
                                        .addFavouriteMovie(
                                                getActivity(),
                                                id,
                                                image,
                                                title,
                                                date
                                        );

                                // Every watchlist movie's request has answered
                                if (map.size() == size) {
                                    // runOnUiThread runs the refresh at once when already on the
                                    // main thread, and posts it there otherwise.
                                    requireActivity()
                                            .runOnUiThread(
                                                    () ->
                                                            updateMovies(
                                                                    map
                                                            )
                                            );
                                }
                            }

                            // Runs when the details call produced no HTTP answer.
                            @Override
                            public void onFailure(
                                    Call<MovieDetails> call,
                                    Throwable t
                            ) {
                                Log.e(
                                        "TmdbApi",
                                        "Error: "
                                                + t.getMessage()
                                );
                                // The isAdded check comes first because countMissing calls
                                // requireActivity, which throws once the fragment is detached.
                                if (isAdded()) countMissing();
                            }

                            // A movie whose details could not be had still counts as answered,
                            // as an empty slot under its rank, so the grid fills once every
                            // request has answered.
                            private void countMissing() {
                                // A null value still adds the rank key, so it counts toward size
                                // like a found movie.
                                map.put(rank, null);
                                // Same completion test as a successful answer. Whichever callback
                                // supplies the last missing key triggers the refresh.
                                if (map.size() == size) {
                                    requireActivity().runOnUiThread(() -> updateMovies(map));
                                }
                            }

                            // This parameter shadows the outer map but is the same object.
                            private void updateMovies(
                                    TreeMap<Integer, Movie> map
                            ) {
                                // Cleared and refilled rather than replaced, keeping the list
                                // object the adapter was built with; the empty slots are dropped.
                                map.values().removeIf(Objects::isNull);
                                // removeIf on values() deletes those entries from the map itself,
                                // so afterwards the map holds only found movies, still in rank
                                // order.
                                movies.clear();
                                movies.addAll(
                                        map.values()
                                );

                                // The progress bar is hidden whether or not any movie was found.
                                progressBar.setVisibility(
                                        View.GONE
                                );
                                // A full refresh, because the whole list was replaced.
                                adapter.notifyDataSetChanged();

                                // This happens only when every request failed. For example, three
                                // failures leave three null slots, which removeIf deletes, leaving
                                // the list empty.
                                if (movies.isEmpty()) {
                                    emptyLayout
                                            .setVisibility(
                                                    View.VISIBLE
                                            );
                                }
                            }
                        }
                );
    }
}
