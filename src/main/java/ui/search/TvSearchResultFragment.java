/*
 * Shows TV search results for one query in a three-column grid that grows as the user scrolls. The
 * query arrives through the fragment arguments; once the view exists, the scroll listener and the
 * shared page, loading and endReached fields decide when fetchPage runs next. With
 * Defaults.useLocalSearch set, each page is a Room query whose distinct ids are each fetched in
 * detail from the API and posted to the adapter on the main thread. Otherwise each page comes from
 * the remote TV search endpoint, is mapped to MediaItem2, filtered against a blocklist when
 * Defaults.contentBlocker is on, and appended to items.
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
import app.book.CrewIdMapper;
import app.config.LocaleStore;
import app.media.Show;
import model.MediaItem;
import model.SearchResponse;
import model.MediaItem2;
import app.util2.NetworkChecker;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TvSearchResultFragment extends Fragment {

    /**
     * Search text read from the "search_query" argument in onCreate; it stays null when no
     * arguments are set, which sends bindViews to the no-internet branch.
     */
    public String query;
    public CoordinatorLayout coordinatorLayout;
    public TextView noItemText;

    public RecyclerView recyclerView;
    public SearchResultAdapter adapter;
    /**
     * Backing list for remote results; created in bindViews, handed to the adapter, then appended
     * to by the search callback before notifyDataSetChanged.
     */
    public List items;

    /**
     * Set once a page proves to be the last (a local page shorter than pageSize, or a remote page
     * equal to the total pages); fetchPage does nothing after that.
     */
    public boolean endReached = false;
    /**
     * 1-based page number. Remote mode sends it as-is and increments it after a successful
     * non-final page; local mode increments it before querying, so the offset is (page - 1) *
     * pageSize, e.g. page 3 gives offset 40.
     */
    public int page = 1;

    /**
     * Latest search request, replaced by each retry clone, so onDestroyView cancels whichever
     * attempt is current.
     */
    public Call call;

    /**
     * Starts true so the scroll listener does not fetch before the first page has added items;
     * cleared once the item count grows, or by onFailure.
     */
    public boolean loading = true;
    /**
     * Item count seen when loading was last cleared; a larger count means a new page arrived.
     */
    public int lastItemCount = 0;
    public final int prefetchDistance = 5; // Trigger load when 5 items left

    /**
     * Posts adapter changes from loadShowDetails to the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final int pageSize = 20; // How many shows per page

    /**
     * Wraps the query in % on both sides, e.g. "lost" becomes "%lost%", and passes each list the
     * DAO emits to processResults while the view lifecycle is active.
     */
    private void searchTvShows(String query, int offset) {
        AppDatabase db = AppDatabase.getInstance(getContext());
        db.getTvShowDao().searchShows("%" + query + "%", pageSize, offset)
                .observe(getViewLifecycleOwner(), storedShows -> {
                    processResults(storedShows);
                });
    }


    /**
     * Builds the list UI and starts the first load; runs from onViewCreated, so requireContext and
     * the view lifecycle owner are available.
     */
    private void bindViews(View view) {
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        noItemText = view.findViewById(R.id.tv_noitem);

        recyclerView = view.findViewById(R.id.recycler_view_search);
        items = new ArrayList<>();

        adapter = new SearchResultAdapter(requireContext(), items);
        recyclerView.setAdapter(adapter);

        final GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Check if more items were added
                if (loading && totalItemCount > lastItemCount) {
                    loading = false;
                    lastItemCount = totalItemCount;
                }

                // Near the end of the list → load the next page
                if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + prefetchDistance)) {
                    // With 20 items, 12 children laid out and position 4 first visible, 20 - 12 =
                    // 8 is at most 4 + 5 = 9, so this fires; setting loading right after stops
                    // further scroll events from requesting again until the count grows.
                    fetchPage();
                    loading = true;
                }
            }
        });


        // Network is checked once here; a null query falls into the same branch as no network and
        // shows the no-internet text.
        if (new NetworkChecker(requireContext()).isNetworkAvailable() && query != null) {
            if (app.util2.Defaults.useLocalSearch){
                // First local page: page is still 1, so the offset is 0.
                searchTvShows(query,((page-1)*pageSize));
            }else {
                fetchPage();
            }
        } else {
            noItemText.setText(getString(R.string.no_internet));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses Defaults.blockTvshows as comma-separated ids, skipping blank and non-numeric parts,
     * e.g. "12, 7,,abc" excludes 12 and 7 only.
     */
    private boolean isExcludedId(int showId) {
        String excludeText = app.util2.Defaults.blockTvshows;
        String[] excludeIds = excludeText.split(",");

        for (String idStr : excludeIds) {
            idStr = idStr.trim();
            if (!idStr.isEmpty() && isNumeric(idStr)) {
                int idToExclude = Integer.parseInt(idStr);
                if (showId == idToExclude) {
                    return true; // This show ID is excluded
                }
            }
        }
        return false; // Not excluded
    }

    /**
     * Lets isExcludedId reach Integer.parseInt only with text that parses.
     */
    private boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Ids go into a HashSet so each show is fetched once, which drops the row order; shows then
     * reach the adapter in whatever order their detail responses arrive.
     */
    private void processResults(List<CrewIdMapper> storedShows) {
        if (storedShows.size() < pageSize) {
            endReached = true; // No more pages to fetch
        }

        Set<String> uniqueIds = new HashSet<>();
        for (CrewIdMapper storedShow : storedShows) {
            uniqueIds.add(storedShow.getId());
        }

        for (String id : uniqueIds) {
            loadShowDetails(id);
        }
    }

    // Function to trigger fetching when needed
    private void fetchPage() {
        if (!endReached) {
            // Local search pages through the database: the next page starts pageSize rows further
            // on.
            if (app.util2.Defaults.useLocalSearch) {
                page++;
                searchTvShows(query, (page - 1) * pageSize);
                return;
            }
            // Remote path: requests the current page for the query in the stored language.
            MovieService movieService = ApiClient.getClient(requireContext()).create(MovieService.class);

            call = movieService.getTvShowSearch(
                    LocaleStore.API_KEY,
                    LocaleStore.getLanguage(requireContext()),
                    page,
                    query
            );

            call.enqueue(new Callback<SearchResponse>() {
                // Counts retries across every clone, since the same callback instance is
                // re-enqueued each time.
                private int retries;

                @Override
                public void onResponse(Call<SearchResponse> call2, Response<SearchResponse> response) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up
                    if (!response.isSuccessful()) {
                        if (retries++ < ApiClient.MAX_RETRIES) {
                            // A Retrofit Call can run only once, so a retry needs a clone; storing
                            // it keeps onDestroyView able to cancel it.
                            TvSearchResultFragment.this.call = call2.clone();
                            TvSearchResultFragment.this.call.enqueue(this);
                        }
                    } else {

                        // A missing body or results list ends handling here, leaving page and
                        // endReached unchanged.
                        if (response.body() == null || response.body().getResults() == null) {
                            return;
                        }

                        List<MediaItem> results = response.body().getResults();

                        if (results != null) {
                            List<MediaItem2> showsToAdd = new ArrayList<>();

                            // Each pass builds a list of at most one show, empty when the blocker
                            // excludes it, and appends it to items; null results are skipped.
                            for (MediaItem result : results) {
                                MediaItem2 show = toShowItem(result);
                                if (show == null) continue;
                                List<MediaItem2> tempList = new ArrayList<>();
                                if (app.util2.Defaults.contentBlocker){
                                    if (!isExcludedId(show.getId())) {
                                        tempList.add(show);
                                    }
                                    showsToAdd = tempList;
                                }else {
                                    tempList.add(show);
                                    showsToAdd = tempList;
                                }
                                items.addAll(showsToAdd);
                            }
                        }
                        // One full refresh after the whole page is appended.
                        adapter.notifyDataSetChanged();

                        if(items.isEmpty()) {
                            coordinatorLayout.setVisibility(View.VISIBLE);
                        }

                        // Compared with equals, so page 3 of 3 marks the end; otherwise the next
                        // scroll-triggered fetch asks for the following page.
                        if (response.body().getPage().equals(response.body().getTotalPages())) {
                            endReached = true;
                        } else {
                            page++;
                        }
                    }
                }
                @Override
                public void onFailure(Call<SearchResponse> call, Throwable t) {
                    // A failed page adds nothing: a later scroll asks for it again, and an empty
                    // list shows the no-internet message.
                    loading = false;
                    if (items.isEmpty()) {
                        noItemText.setText(R.string.no_internet);
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            query = getArguments().getString("search_query",null);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only the search request held in call; detail requests started by loadShowDetails
        // are not tracked here.
        if (call != null) call.cancel();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Fetches one show's details by id, which must parse as an int, and builds a MediaItem2 from
     * them, keeping the id passed in rather than one from the response.
     */
    public final void loadShowDetails(String id) {
        MovieService movieService = ApiClient.getClient(getContext()).create(MovieService.class);
        Call<Show> call = movieService.getTVShow(
                Integer.parseInt(id),
                LocaleStore.API_KEY,
                LocaleStore.getLanguage(requireContext())
        );

        call.enqueue(new Callback<Show>() {
            @Override
            public void onResponse(Call<Show> call, Response<Show> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Show showDetails = response.body();
                    MediaItem2 show = new MediaItem2();
                    show.setId(Integer.parseInt(id));
                    show.setName(showDetails.getName());
                    show.setPosterPath(showDetails.getPosterPath());
                    show.setReleaseDate(showDetails.getFirstAirDate());
                    show.setOverview(showDetails.getOverview());
                    show.setMediaType("tv");

                    // Added through the adapter directly rather than through items.
                    mainHandler.post(() -> addShow(show));
                }
            }

            @Override
            public void onFailure(Call<Show> call, Throwable t) {
                // A failed detail request is only logged, so that show is simply missing from the
                // list.
                Log.e("DiscoverFragment", "Error fetching show details: " + t.getMessage());
            }
        });
    }

    private void addShow(MediaItem2 show) {
        adapter.addItem(show);
    }

    /**
     * Returns null for a null result so the caller can skip it; the release date is copied only
     * when a first air date exists.
     */
    public final MediaItem2 toShowItem(MediaItem result) {
        if (result == null) return null;
        MediaItem2 item = new MediaItem2();
        item.setId(result.getId());
        item.setPosterPath(result.getPosterPath());
        item.setName(result.getName());
        item.setMediaType("tv");
        item.setOverview(result.getOverview());
        if (result.getFirstAirDate() != null) item.setReleaseDate(result.getFirstAirDate());
        return item;
    }
    /**
     * Stores the query under the same "search_query" key that onCreate reads, so it travels with
     * the fragment's arguments.
     */
    public static TvSearchResultFragment newInstance(String query) {
        Bundle args = new Bundle();
        args.putString("search_query", query);
        TvSearchResultFragment fragment = new TvSearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
