/*
 * Shows the user's Trakt TV watchlist as a three-column poster grid, optionally narrowed to show
 * ids stored in the local Room database. onCreateView builds the grid over an empty list and calls
 * observeFavourites, which reads the local ids once (or uses an empty set) and passes them to
 * fetchWatchlist. That asks Trakt for the watchlist, keeps show entries, and starts one TMDB
 * detail request per entry through fetchShowDetails. All detail requests for one watchlist share a
 * TreeMap keyed by rank; once it holds as many entries as there were entries to fetch, its
 * non-null shows replace the adapter's list in rank order.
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.MovieService;
import app.book.CrewIdMapper;
import app.config.LocaleStore;
import app.media.Show;
import app.media.TvShow;
import app.servers.PosterAdapter;
import app.trakt.WatchlistItem;
import app.trakt.watchlist.AddonCallback;
import app.trakt.watchlist.FavouriteManager;
import app.util2.Defaults;

import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.database.room.AppDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteTvShowsFragment extends Fragment {
    public RecyclerView recyclerView;
    public PosterAdapter adapter;
    /**
     * The same list instance the adapter was built with; updateList fills it in place, so
     * reassigning this field would leave the adapter showing the old list.
     */
    public List<TvShow> tvShows;
    public ProgressBar progressBar;
    public CoordinatorLayout emptyLayout;

    public FavouriteTvShowsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite_tv_shows, container, false);

        // Get view references
        recyclerView = view.findViewById(R.id.recycler_view_fav_tv_shows);
        tvShows = new ArrayList<>();
        // The adapter gets the list before it has contents; it is filled only after every detail
        // request has answered.
        adapter = new PosterAdapter(getContext(), tvShows);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        emptyLayout = view.findViewById(R.id.layout_recycler_view_fav_tv_shows_empty);
        // The progress bar id comes from another package's R class, so the inflated layout must
        // contain a view with that id or this is null.
        progressBar = view.findViewById(com.zenvovel.ads.R.id.progress_bar);

        // Fetch favourite tv shows
        observeFavourites();

        // Return view
        return view;
    }

    public final void observeFavourites() {
        // With the flag off the id set is never consulted, because the watchlist filter
        // short-circuits on the same flag, so an empty set is enough.
        if (Defaults.filterByFavourites) {
            AppDatabase db = AppDatabase.getInstance(requireContext());
            LiveData<List<CrewIdMapper>> liveFavourites = db.getTvShowDao()
                    .getAllShows();
            // Bound to the view lifecycle, so the observer cannot fire after this view is
            // destroyed.
            liveFavourites.observe(getViewLifecycleOwner(), new Observer<List<CrewIdMapper>>() {
                @Override
                public void onChanged(List<CrewIdMapper> favourites) {
                    // Stored ids are strings and are parsed to match Trakt's integer TMDB ids; a
                    // non-numeric stored id throws here inside the observer.
                    Set<Integer> favouriteIds = favourites.stream()
                            .map(fav -> Integer.parseInt(fav.getId()))
                            .collect(Collectors.toSet());
                    // Only the first result is needed
                    liveFavourites.removeObserver(this);
                    fetchWatchlist(favouriteIds);
                }
            });
        } else {
            Set<Integer> favouriteIds = new HashSet<>();
            fetchWatchlist(favouriteIds);
        }
    }

    private void fetchWatchlist(Set<Integer> favouriteIds) {
        // Without an access token no request is made and the empty state shows at once.
        AddonCallback addonCallback = new AddonCallback(requireActivity());
        Map<String, String> tokens = addonCallback.getTokens();
        String accessToken = tokens.get("access_token");
        if (accessToken == null) {
            emptyLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            return;
        }

        // Specify the required headers
        String contentType = "application/json";
        String authorization = "Bearer " + accessToken;
        String traktApiVersion = "2";
        String traktApiKey = "YOUR_TRAKT_CLIENT_ID";

        // Fetch user's watchlist
        Call<List<WatchlistItem>> call = ApiClient.getTraktClient().getWatchlistTVShows(contentType, authorization, traktApiVersion, traktApiKey);
        // Retrofit runs this request off the main thread; its callbacks arrive later, possibly
        // after the fragment has left its activity.
        call.enqueue(new Callback<List<WatchlistItem>>() {
            @Override
            public void onResponse(Call<List<WatchlistItem>> call, Response<List<WatchlistItem>> response) {
                // Guards the view and activity calls below, which would fail once the fragment is
                // detached.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body() != null && !response.body()
                        .isEmpty()) {
                    List<WatchlistItem> watchlist = response.body();
                    // Keeps entries whose type is "show" in any case and, with the flag on, whose
                    // TMDB id is a favourite. Example: ranks 1 (show 1399), 2 (a movie), 3 (show
                    // 66732) with favourites {1399} keep only rank 1, so one detail request is
                    // made.
                    List<WatchlistItem> filteredWatchlist = watchlist.stream()
                            .filter(item -> "show".equalsIgnoreCase(item.getType()) && (!Defaults.filterByFavourites || favouriteIds.contains(item.getShow()
                                    .getIds()
                                    .getTmdb())))
                            .collect(Collectors.toList());

                    // Fetch details for each show in the watchlist
                    if (!filteredWatchlist.isEmpty()) {
                        // Keyed by watchlist rank, so values come out in rank order however the
                        // responses interleave.
                        TreeMap<Integer, TvShow> tvShows = new TreeMap<>();
                        // Every request gets the filtered count as its completion target.
                        filteredWatchlist.forEach(item -> fetchShowDetails(item.getShow()
                                .getIds()
                                .getTmdb(), item.getRank(), tvShows, filteredWatchlist.size()));
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<WatchlistItem>> call, Throwable t) {
                Log.e("TraktAuth", "Error: " + t.getMessage());
                emptyLayout.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches one show from TMDB with the stored API key and language, records it under its rank
     * in the shared map and, when the map reaches the target size, hands the map to updateList.
     */
    public final void fetchShowDetails(int showId, int showRank, TreeMap<Integer, TvShow> tvShows, int watchlistSize) {
        MovieService movieService = ApiClient.getClient(getActivity())
                .create(MovieService.class);
        String apiKey = LocaleStore.API_KEY;
        String language = LocaleStore.getLanguage(requireContext());
        Call<Show> call = movieService.getTVShowDetails(showId, apiKey, language);
        call.enqueue(new Callback<Show>() {
            @Override
            public void onResponse(Call<Show> call, Response<Show> response) {
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    Show show = response.body();
                    if (show == null) {
                        countMissing();
                        return;
                    }
                    String name = show.getName();
                    String firstAirDate = show.getFirstAirDate();
                    String posterPath = show.getPosterPath();
                    TvShow tvShow = new TvShow(showId, name, posterPath, firstAirDate);
                    tvShows.put(showRank, tvShow);
                    // Each fetched show is also saved through FavouriteManager with the same id,
                    // poster, name and date used for the grid.
                    FavouriteManager.addFavouriteTvShow(getActivity(), showId, posterPath, name, firstAirDate);
                    // The grid fills only once every show's request has answered. Keys are ranks,
                    // so a repeated rank overwrites an entry and the count stays short of the
                    // target.
                    if (tvShows.size() == watchlistSize) {
                        // Switches to the UI thread before touching views and the adapter.
                        requireActivity().runOnUiThread(() -> updateList(tvShows));
                    }
                } else {
                    Log.e("TmdbApi", "Response Unsuccessful: " + response.message());
                    countMissing();
                }
            }

            @Override
            public void onFailure(Call<Show> call, Throwable t) {
                Log.e("TmdbApi", "Error: " + t.getMessage());
                // Only counted while attached, since countMissing calls requireActivity, which
                // would throw otherwise; a detached fragment never completes the count.
                if (isAdded()) countMissing();
            }

            // A show whose details could not be had still counts as answered, as an empty slot
            // under its rank, so the list shows once every request has answered.
            private void countMissing() {
                // Example: target 3, ranks 1 and 3 succeed, rank 2 fails; the map reaches size 3
                // here and the grid shows ranks 1 and 3.
                tvShows.put(showRank, null);
                if (tvShows.size() == watchlistSize) {
                    requireActivity().runOnUiThread(() -> updateList(tvShows));
                }
            }

            private void updateList(TreeMap<Integer, TvShow> tvShows) {
                // Mutates the list the adapter was built with rather than replacing it, so the
                // adapter sees the new contents; the empty slots are dropped.
                tvShows.values().removeIf(Objects::isNull);
                FavouriteTvShowsFragment.this.tvShows.clear();
                FavouriteTvShowsFragment.this.tvShows.addAll(tvShows.values());
                progressBar.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // Reached when every detail request failed, so the grid is empty and the empty
                // layout is shown instead.
                if (FavouriteTvShowsFragment.this.tvShows.isEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
