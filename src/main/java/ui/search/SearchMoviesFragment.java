/*
 * Shows movie search results in a three-column grid and loads more pages as the user scrolls near
 * the end. The query comes from the fragment arguments. Once the view exists, bindViews wires up
 * the adapter and the scroll listener and starts the first load. With Defaults.useLocalSearch,
 * pages of rows come from the Room DAO through LiveData, and each row starts a network fetch of
 * its details that is posted to the adapter. Otherwise pages come from the remote search service
 * and are appended to the shared movies list. The scroll listener and both load paths share the
 * page, loading, previousTotal and endReached fields.
 */
package ui.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevex.showtimehub.R;
import com.vallevex.showtimehub.database.room.AppDatabase;

import adapters.SearchResultAdapter;
import app.api.ApiClient;
import app.api.MovieService;
import app.book.MovieItem;
import app.config.LocaleStore;
import model.MovieDetails;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import model.MediaItem;
import model.MediaItem2;
import model.SearchResponse;
import app.util2.Defaults;
import app.util2.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

public class SearchMoviesFragment extends Fragment {

    public RecyclerView recyclerView;
    public SearchResultAdapter adapter;
    public CoordinatorLayout coordinatorLayout;
    public TextView noItemText;
    public String query;

    /**
     * List handed to the adapter in bindViews; the remote path appends to it, calls
     * notifyDataSetChanged, and checks it for emptiness to decide whether to show the empty
     * message.
     */
    public List movies;

    /**
     * Latest remote search call, kept so onDestroyView can cancel it; each retry replaces it with
     * its clone, so the cancel reaches the request still in flight.
     */
    public Call searchCall;

    /**
     * Once set, loadNextPage returns at once, so no further pages are requested for this query.
     */
    public boolean endReached = false;
    /**
     * In remote mode this is the next page to request; in local mode it is the page last
     * requested, and the offset is (page - 1) * pageSize.
     */
    public int page = 1;
    /**
     * Starts true so scroll events before the first results arrive cannot start a second load.
     */
    public boolean loading = true;
    public int previousTotal = 0;

    /**
     * Rows per local database page; a page with fewer rows marks the end of the results.
     */
    public final int pageSize = 20;
    /**
     * How many items before the end of the list the next page is requested.
     */
    public final int loadAheadCount = 5;

    /**
     * Posts work to the main thread so adapter changes from network callbacks happen on the UI
     * thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stores the query under "search_query", the key onCreate reads it back from.
     */
    public static SearchMoviesFragment newInstance(String query) {
        SearchMoviesFragment fragment = new SearchMoviesFragment();
        Bundle args = new Bundle();
        args.putString("search_query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when the key is absent, and bindViews then shows the no-internet message
            // instead of searching.
            query = getArguments().getString("search_query", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending response from touching views that no longer exist.
        if (searchCall != null) {
            searchCall.cancel();
        }
    }

    private void bindViews(@NonNull View view) {
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        noItemText = view.findViewById(R.id.tv_noitem);
        recyclerView = view.findViewById(R.id.recycler_view_search);
        movies = new ArrayList();
        adapter = new SearchResultAdapter(requireContext(), movies);
        recyclerView.setAdapter(adapter);

        // Three columns, so each full row of the grid holds three results.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // A running load is finished once the item count has grown
                if (loading) {
                    // previousTotal holds the item count seen when the last load finished.
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }
                // Example: 40 items, 12 visible, first visible at 24: 40 - 12 = 28 <= 24 + 5 = 29,
                // so the next page loads.
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + loadAheadCount)) {
                    loadNextPage();
                    // Stays true until the item count grows past previousTotal, which blocks
                    // repeat loads while the page is still pending.
                    loading = true;
                }
            }
        });

        // Load results only when online and a query was given
        if (new NetworkChecker(requireContext()).isNetworkAvailable() && query != null) {
            if (Defaults.useLocalSearch) {
                // For the first page this is (1 - 1) * 20 = 0.
                int offset = (page - 1) * pageSize;
                searchMovies(query, offset);
            } else {
                loadNextPage();
            }
        } else {
            noItemText.setText(getString(R.string.no_internet));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void searchMovies(String query, int offset){
        // Example: "dune" becomes "%dune%", so the text matches anywhere in the title under
        // LIKE-style wildcards.
        String formattedQuery = "%" + query + "%";
        AppDatabase db = AppDatabase.getInstance(getContext());
        // Observed with the view's lifecycle owner, so onMoviesLoaded stops receiving updates once
        // the view is destroyed.
        db.getMovieDao().search(formattedQuery, pageSize, offset).observe(getViewLifecycleOwner(), this::onMoviesLoaded);
    }

    public final void loadMovieDetails(String movieId) {
        MovieService service = ApiClient.getClient(getContext()).create(MovieService.class);
        // The id string is parsed as a decimal integer, and a non-numeric id throws
        // NumberFormatException before any request is sent.
        service.getMovie(Integer.parseInt(movieId), LocaleStore.API_KEY, LocaleStore.getLanguage(requireContext()))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        if (response.isSuccessful() && response.body() != null) {
                            MovieDetails movie = (MovieDetails) response.body();
                            MediaItem2 item = new MediaItem2();
                            item.setId(Integer.parseInt(movieId));
                            item.setPosterPath(movie.getPosterPath());
                            item.setName(movie.getTitle());
                            item.setMediaType("movie");
                            item.setOverview(movie.getOverview());
                            item.setReleaseDate(movie.getReleaseDate());
                            // Each detail response adds one item on its own, so items appear in
                            // the order the responses arrive, not the order of the rows.
                            handler.post(() -> showMovie(item));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                        // A failed detail fetch is only logged; that row never appears in the
                        // grid.
                        Log.e("SearchMoviesFragment", "Error fetching movie details: " + t.getMessage());
                    }

                    public final void showMovie(MediaItem2 item) {
                        adapter.addItem(item);
                    }
                });
    }

    private boolean isBlocked(int movieId) {
        // Example: with the list "12, abc, 7" and id 7, "abc" is skipped as non-numeric and 7
        // matches, so the result is true.
        String[] strings = Defaults.blockMovies.split(",");
        for (String s : strings) {
            s = s.trim();
            if (!s.isEmpty() && isNumeric(s) && Integer.parseInt(s) == movieId) {
                return true;
            }
        }
        return false;
    }

    private boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Returns null for a null input; the remote path skips null results.
     */
    public final MediaItem2 toMovieItem(MediaItem movie) {
        MediaItem2 item = null;
        if (movie != null) {
            item = new MediaItem2();
            item.setId(movie.getId());
            item.setPosterPath(movie.getPosterPath());
            item.setName(movie.getTitle());
            item.setMediaType("movie");
            item.setOverview(movie.getOverview());
            // When the release date is null it is not set, so MediaItem2 keeps whatever date it
            // holds by default.
            if (movie.getReleaseDate() != null) {
                item.setReleaseDate(movie.getReleaseDate());
            }
        }
        return item;
    }

    public final void onMoviesLoaded(List newItems) {
        // Example: a page of 13 rows is fewer than 20, so it is treated as the last page.
        if (newItems.size() < pageSize) {
            endReached = true;
        }
        // The rows carry only ids; titles, posters and overviews come from one network call per
        // row in loadMovieDetails.
        for (MovieItem movie : (List<MovieItem>) newItems) {
            loadMovieDetails(movie.getId());
        }
    }

    public final void loadNextPage() {
        if (endReached) return;
        // Local search pages through the database: the next page starts pageSize rows further on.
        if (Defaults.useLocalSearch) {
            // Example: going from page 1 to page 2 gives offset (2 - 1) * 20 = 20.
            page++;
            searchMovies(query, (page - 1) * pageSize);
            return;
        }

        MovieService service = ApiClient.getClient(requireContext()).create(MovieService.class);
        (searchCall = service.getMoviesSearch(LocaleStore.API_KEY, LocaleStore.getLanguage(requireContext()), page, query))
                .enqueue(new Callback() {
                    private int retries;

                    @Override
                    public void onResponse(@NonNull Call call, @NonNull Response response) {
                        // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                        // then gives up
                        if(!response.isSuccessful()) {
                            // The counter lives on this callback object, which is enqueued again
                            // with the clone, so it counts attempts across all retries.
                            if (retries++ < ApiClient.MAX_RETRIES) {
                                searchCall = call.clone();
                                searchCall.enqueue(this);
                            }
                            return;
                        }

                        if (response.body() != null) {
                            if (((SearchResponse) response.body()).getResults() != null) {
                                List<MediaItem> result = ((SearchResponse) response.body()).getResults();
                                if (result != null) {
                                    for (MediaItem value : result) {
                                        MediaItem2 item = toMovieItem(value);
                                        List<MediaItem2> itemsList = new ArrayList<>();
                                        // A result is dropped when it is null, or when the content
                                        // blocker is on and its id is in the block list.
                                        if ((item != null) && (!Defaults.contentBlocker || !isBlocked(item.getId())))
                                            itemsList.add(item);
                                        movies.addAll(itemsList);
                                    }
                                }
                                // Called once after the whole page is appended, not once per item.
                                adapter.notifyDataSetChanged();

                                if (movies.isEmpty()) {
                                    coordinatorLayout.setVisibility(View.VISIBLE);
                                }

                                // Both values are compared with equals; example: page 3 of 3 ends
                                // paging, while page 2 of 3 moves page on to 3.
                                if (((SearchResponse) response.body()).getPage().equals(((SearchResponse) response.body()).getTotalPages())) {
                                    endReached = true;
                                } else {
                                    page++;
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                        // A failed page adds nothing: a later scroll asks for it again, and an
                        // empty list shows the no-internet message.
                        loading = false;
                        // The message is shown only when nothing has loaded yet, so a failed later
                        // page leaves the existing results on screen.
                        if (movies.isEmpty()) {
                            noItemText.setText(R.string.no_internet);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
}
