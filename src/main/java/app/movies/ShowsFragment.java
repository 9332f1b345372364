/*
 * Shows a three-column grid of TV shows that grows page by page as the user scrolls, drawn from
 * one of two sources chosen by Defaults.useLocalDatabase. One source is the remote discover
 * endpoint, queried with the current filter fields; the other is show ids read once from the Room
 * database, fetched one by one, then filtered, sorted and sliced locally 15 at a time. initViews
 * wires the views, starts the first fetchShows and loads the genre, region, language and provider
 * lists that back the filter dialog. The filter sub-dialogs only write filter fields and their
 * indexes, and nothing is refetched until Apply resets paging to page 1. The page, loading and
 * endReached fields gate fetching, and static helpers expose fields and private methods to callers
 * outside the instance.
 */
package app.movies;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.util.ArrayList;
import java.util.List;
import app.api.MovieService;
import app.servers.PosterAdapter;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.vallevex.showtimehub.R;
import android.util.Log;
import app.api.ApiClient;
import app.config.LocaleStore;
import app.media2.GenreResults;
import androidx.recyclerview.widget.GridLayoutManager;
import app.util2.NetworkChecker;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import app.util2.Defaults;
import androidx.annotation.NonNull;
import android.widget.Toast;
import java.util.Collections;
import android.app.Dialog;
import app.media.TvShow;
import app.util2.AdBannerLoader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import java.util.Objects;
import app.media.Show;
import java.util.concurrent.atomic.AtomicInteger;
import app.media2.Genre;
import language.Language;
import java.util.Calendar;
import androidx.lifecycle.LiveData;
import app.book.CrewIdMapper;
import com.vallevex.showtimehub.database.room.AppDatabase;
import java.util.AbstractCollection;
import java.util.LinkedHashSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import model.ContextColors;
import model.Provider;
import model.ProvidersCallback;
import providers.MovieResponse;
import region.Country;
import app.media.TvShowPage;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The TV shows section: a grid of shows from the catalogue, paged as it scrolls, with a filter
 * dialog (year, genre, sort order, region, channel, language).
 */
public class ShowsFragment extends Fragment {
    /**
     * Static, so the label of the last chosen sort is shared by every instance of the fragment.
     * showFilterDialog shows it whenever sortIndex is not 0.
     */
    public static String sortLabel;

    /**
     * Created in initViews. fetchShows, loadPage and fetchProviderIds all call through it, so none
     * of them may run before initViews has run.
     */
    public MovieService service;
    /**
     * Like sortLabel, these labels are static and are written only when a non-zero row is picked.
     * showFilterDialog reads them only while the matching index is non-zero, and shows the "all"
     * string resource otherwise.
     */
    public static String regionLabel;
    public static String genreLabel;
    public static String channelLabel;
    public static String languageLabel;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public CoordinatorLayout coordinator;
    public TextView emptyView;
    public RelativeLayout filterButton;
    public RelativeLayout adContainer;

    /**
     * Outstanding requests are kept so onDestroyView can cancel them. The retry paths overwrite
     * each field with a clone, so the attempt that is cancelled is the latest one.
     */
    public Call languagesCall;
    public Call providersCall;
    public Call showsCall;
    public Call regionsCall;
    public Call genresCall;


    /**
     * These four lists are filled only through the static callOn... forwarders:
     * callOnPersonsLoaded appends to cachedShows and callOnKeywordsLoaded to selectedShows.
     */
    public final List cachedShows = new ArrayList<>();
    public final List selectedShows = new ArrayList<>();

    /**
     * callOnGenresLoaded appends to pendingShows and callOnYearsLoaded to visibleShows, each
     * through its add...Items method.
     */
    public final List pendingShows = new ArrayList<>();
    public final List visibleShows = new ArrayList<>();

    /**
     * Filled lazily by getYearOptions the first time the year picker opens. The picker's row
     * indexes are indexes into this list.
     */
    public ArrayList<String> yearOptions = new ArrayList<>();

    /**
     * An empty string means the filter is not set. hasFilters, matchesFilters and fetchShows all
     * test isEmpty rather than null, so none of these may be set to null.
     */
    public String yearFilter = "";
    public String genreFilter = "";
    public String countryCode = "";
    public String providerFilter = "";
    /**
     * sortOrder is sent as sort_by to the remote endpoint, and localSortOrder is the key passed to
     * sortResults on the local path. Each is written only by its own selection handler.
     */
    public String sortOrder = "popularity.desc";
    public String localSortOrder = "first_air_date.desc";
    /**
     * The row checked in each sub-dialog. Row 0 is always the "all" or default entry, and
     * showFilterDialog uses index 0 to choose the default label.
     */
    public int regionIndex = 0;
    public int yearIndex = 0;
    public int genreIndex = 0;
    public int sortIndex = 0;
    public int channelIndex = 0;
    public PosterAdapter adapter;
    // The adapter's list of shows.
    public List<TvShow> shows;
    // Filter choices: genres, languages, regions and TV providers as the catalogue lists them.
    public List<Genre> genreList = new ArrayList<>();
    public List<Language> languagesList = new ArrayList<>();
    public List<Country> regionsList = new ArrayList<>();
    /**
     * Replaced wholesale by each successful fetchProviders response. getProviderNames and
     * getProviderIdByName read whatever list is current.
     */
    public List<Provider> mProviders = new ArrayList<>();
    public Call pendingCall;
    /**
     * Read and advanced only by nextRequestId, which hands out 0, 1, 2 and so on.
     */
    public int requestCounter;


    public String languageFilter = "";
    public int languageIndex = 0;
    /**
     * Becomes true once observeShows has copied the database ids into storedShowIds. fetchShows
     * uses it to choose between observing the database and calling loadPage directly.
     */
    public boolean storedIdsLoaded = false;
    /**
     * One-based. The remote path sends it as the "page" parameter, and showLocalPage uses it to
     * pick a 15-item slice.
     */
    public int page = 1;
    /**
     * Starts true, so the scroll listener cannot trigger a fetch before initViews' first
     * fetchShows. If the first fetch is skipped for lack of network, it stays true until
     * reloadShows clears it.
     */
    public boolean loading = true;

    public final int pageSize = 5;
    public final int prefetchCount = 15;

    /**
     * Bound to the main looper. loadPage posts deliverItems through it, so showLocalPage touches
     * the adapter and views on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Unique database ids in first-seen order. loadPage keeps this order by giving each id its own
     * slot.
     */
    public final List<Integer> storedShowIds = new ArrayList<>();
    /**
     * Set once the last slice or the last remote page has been shown. It stops both the scroll
     * listener and fetchShows until reloadShows or applyFilters clears it.
     */
    public boolean endReached = false;

    /**
     * These static helpers read or write fields for callers outside the instance, including the
     * anonymous callbacks below. Each setter returns the value it wrote.
     */
    public static boolean isLoading(ShowsFragment fragment) {
        return fragment.loading;
    }

    public static boolean setLoading(ShowsFragment fragment, boolean value) {
        fragment.loading = value;
        return value;
    }

    public static boolean isStoredIdsLoaded(ShowsFragment fragment) {
        return fragment.storedIdsLoaded;
    }

    public static boolean isEndReached(ShowsFragment fragment) {
        return fragment.endReached;
    }

    public static boolean setEndReached(ShowsFragment fragment, boolean value) {
        fragment.endReached = value;
        return value;
    }

    public static boolean setStoredIdsLoaded(ShowsFragment fragment, boolean value) {
        fragment.storedIdsLoaded = value;
        return value;
    }

    /**
     * Returns the fragment's own list, not a copy, so changes made through it change what loadPage
     * requests.
     */
    public static List getStoredShowIds(ShowsFragment fragment) {
        return fragment.storedShowIds;
    }

    // Forwards a provider-ids request to the fragment's instance method.
    public static void accessFetchProviderIds(ShowsFragment fragment, String showId, ProvidersCallback callback) {
        // The provider ids come back through the callback and not as a return value. See
        // fetchProviderIds for when it is called.
        fragment.fetchProviderIds(showId, callback);
    }

    public static Handler getHandler(ShowsFragment fragment) {
        return fragment.handler;
    }

    // Hands a freshly loaded list to the fragment.
    public static void deliverItems(ShowsFragment fragment, List list) {
        // The list goes through showLocalPage, which sorts it in place before slicing, so the
        // caller's list is reordered.
        fragment.showLocalPage(list);
    }

    // Static accessors giving outside code access to this fragment's state.

    public static boolean accessMatchesFilters(ShowsFragment fragment,
            TvShow item) {
        return fragment.matchesFilters(item);
    }

    public static Call getLanguagesCall(ShowsFragment fragment) {
        return fragment.languagesCall;
    }

    public static Call setLanguagesCall(ShowsFragment fragment,
            Call call) {
        fragment.languagesCall = call;
        return call;
    }

    /**
     * Appends the list to pendingShows through addHeaderItems. A null list is ignored.
     */
    public static void callOnGenresLoaded(ShowsFragment fragment,
            List list) {
        fragment.addHeaderItems(list);
    }

    public static Call getRegionsCall(ShowsFragment fragment) {
        return fragment.regionsCall;
    }

    public static Call setRegionsCall(ShowsFragment fragment,
            Call call) {
        fragment.regionsCall = call;
        return call;
    }

    /**
     * Appends the list to visibleShows through addFooterItems. A null list is ignored.
     */
    public static void callOnYearsLoaded(ShowsFragment fragment,
            List list) {
        fragment.addFooterItems(list);
    }

    public static Call getGenresCall(ShowsFragment fragment) {
        return fragment.genresCall;
    }

    public static Call setGenresCall(ShowsFragment fragment,
            Call call) {
        fragment.genresCall = call;
        return call;
    }

    // Returns the current counter value, then increments it.
    public static int nextRequestId(ShowsFragment fragment) {
        return fragment.requestCounter++;
    }

    /**
     * Appends the list to selectedShows through addPinnedItems. A null list is ignored.
     */
    public static void callOnKeywordsLoaded(ShowsFragment fragment,
            List list) {
        fragment.addPinnedItems(list);
    }

    public static Call getProvidersCall(ShowsFragment fragment) {
        return fragment.providersCall;
    }

    public static Call setProvidersCall(ShowsFragment fragment,
            Call call) {
        fragment.providersCall = call;
        return call;
    }

    public static List getSelectedShows(ShowsFragment fragment) {
        return fragment.selectedShows;
    }

    /**
     * Appends the list to cachedShows through addRecentItems. A null list is ignored.
     */
    public static void callOnPersonsLoaded(ShowsFragment fragment,
            List list) {
        fragment.addRecentItems(list);
    }

    public static void callRefresh(ShowsFragment fragment) {
        // Resets to page 1 and refetches, exactly as a pull-to-refresh does.
        fragment.reloadShows();
    }

    public static Call getShowsCall(ShowsFragment fragment) {
        return fragment.showsCall;
    }

    public static Call setShowsCall(ShowsFragment fragment,
            Call call) {
        fragment.showsCall = call;
        return call;
    }

    // The filter choices as the catalogue lists them.
    public static void setGenres(ShowsFragment fragment, List genres) {
        // Each of these three setters replaces the list reference itself, so the name lookups that
        // follow read the new list straight away.
        fragment.genreList = genres;
    }

    public static void setLanguages(ShowsFragment fragment, List languages) {
        fragment.languagesList = languages;
    }

    public static void setRegions(ShowsFragment fragment, List regions) {
        fragment.regionsList = regions;
    }

    /**
     * The number of the page after the current one; the scroll listener moves to it before it
     * asks for more.
     */
    public static int nextIndex(ShowsFragment fragment) {
        // Reads page without changing it; with page 3 it returns 4.
        return fragment.page + 1;
    }

    /**
     * Slice size for the local path. Page 1 covers indexes 0 to 14 of the sorted list and page 2
     * covers 15 to 29.
     */
    private static final int ITEMS_PER_PAGE = 15;

    public static Call accessSetPendingCall(ShowsFragment fragment,
            Call call) {
        fragment.pendingCall = call;
        return call;
    }

    /**
     * Goes through isBlocked, which splits Defaults.blockTvshows again on every call.
     */
    public static boolean accessIsBlocked(ShowsFragment fragment, int showId) {
        return fragment.isBlocked(showId);
    }

    public static List accessShows(ShowsFragment fragment) {
        return fragment.shows;
    }

    public static PosterAdapter accessAdapter(ShowsFragment fragment) {
        return fragment.adapter;
    }

    public static ProgressBar accessProgressBar(ShowsFragment fragment) {
        return fragment.progressBar;
    }

    public static SwipeRefreshLayout accessSwipeRefresh(ShowsFragment fragment) {
        return fragment.swipeRefresh;
    }

    /**
     * Sort order is not counted as a filter. loadPage calls this once per batch, and
     * matchesFilters uses it to accept every show when nothing is set.
     */
    private boolean hasFilters() {
        return !genreFilter.isEmpty() ||
               !providerFilter.isEmpty() ||
               !languageFilter.isEmpty() ||
               !countryCode.isEmpty()||
               !yearFilter.isEmpty();
    }

    /**
     * Sorts the whole list in place before it slices it, so every page is cut from the same order.
     * For example, 32 results on page 3 give a start of 30 and an end of min(45, 32) = 32: two
     * shows are added and endReached becomes true. Page 1 clears shows first, so a reload does not
     * append to the old grid.
     */
    private void showLocalPage(List results) {
        sortResults(results, localSortOrder);
        int totalResults = results.size();
        int startIndex = (page - 1) * ITEMS_PER_PAGE;
        int endIndex = Math.min(startIndex + ITEMS_PER_PAGE, totalResults);

        if (page == 1) {
            shows.clear();
        }
        // The empty view depends on the size of the whole result list, not of the current slice,
        // so it can show on a later page only when the list is empty altogether.
        if (totalResults == 0) {
            emptyView.setText(getString(R.string.no_item_found));
            coordinator.setVisibility(View.VISIBLE);
        } else {
            coordinator.setVisibility(View.GONE);
        }

        // A page past the end adds nothing and only sets endReached.
        if (startIndex >= totalResults) {

            endReached = true;
        } else {

            // The slice is copied into a new list so that shows does not keep a view backed by
            // results.
            List pageResults = new ArrayList<>(
                results.subList(startIndex, endIndex));
            shows.addAll(pageResults);
            adapter.notifyDataSetChanged();

            // Marks the end as soon as the slice reaches the last result, so the scroll listener
            // never asks for a page that would be empty.
            if (endIndex >= totalResults ) endReached = true;

        }
        // Clearing loading here lets the scroll listener ask for the next slice.
        loading = false;
        progressBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }


    /**
     * Calls back exactly once per request: with the flat-rate provider ids for the stored region,
     * or with an empty list on an unsuccessful response or a failure. A response that arrives
     * after the fragment was removed is dropped without a call back.
     */
    private void fetchProviderIds(String showId, ProvidersCallback callback) {
        service.getTvShowProvider(showId, LocaleStore.API_KEY).enqueue(new Callback<ContextColors>() {
            @Override
            public void onResponse(Call<ContextColors> call,
                                   Response<ContextColors> response) {
                if (!isAdded()) return;
                // The region comes from LocaleStore, not from the countryCode filter, so the
                // provider ids always describe the stored region.
                if (response.isSuccessful() && response.body() != null) {
                    ContextColors.CountryProviders countryProviders =
                            response.body().getCountryProviders(LocaleStore.getRegion(requireContext()));
                    List<Integer> providerIds = new ArrayList<>();
                    // A missing entry for the region, or one with no flat-rate list, still calls
                    // back, but with an empty list.
                    if (countryProviders != null && countryProviders.getFlatrate() != null) {
                        for (Provider provider : countryProviders.getFlatrate()) {
                            providerIds.add(provider.getProviderId());
                        }
                    }
                    callback.onProviderIdsFetched(providerIds);
                } else {
                    callback.onProviderIdsFetched(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<ContextColors> call,
                                  Throwable t) {
                // Unlike onResponse, this path does not check isAdded before calling back.
                Log.e("ShowsFragment", "Error fetching provider IDs for show ID: " + showId, t);
                callback.onProviderIdsFetched(new ArrayList<>());
            }
        });
    }

    private void loadLanguages() {
        // Builds its own service from ApiClient instead of using the service field. That way it
        // does not depend on the field having been set first.
        MovieService api = ApiClient.getClient(requireContext()).create(MovieService.class);
        languagesCall = api.getLanguagesList(LocaleStore.API_KEY);
        languagesCall.enqueue(new Callback() {
            // The same callback object is enqueued again with each clone, so this counter spans
            // every attempt. The request is sent at most MAX_RETRIES + 1 times.
            private int retries;

            @Override
            public void onResponse(Call call,
                                   Response response) {
                // Retries the request up to MAX_RETRIES times on an unsuccessful response, then
                // gives up; each retry's clone is stored as the current languages call before it
                // is enqueued. Transport failures just print the stack trace.
                if (!response.isSuccessful()) {
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        // A Retrofit call can run only once, so a retry needs a clone. Storing the
                        // clone first lets onDestroyView cancel the attempt that is in flight.
                        setLanguagesCall(ShowsFragment.this, call.clone());
                        getLanguagesCall(ShowsFragment.this).enqueue(this);
                    }
                    return;
                }
                List body = (List) response.body();
                if (body == null) return;

                // Replaces languagesList wholesale. getLanguageNames and getLanguageCodeByName
                // read the new list from then on.
                setLanguages(ShowsFragment.this, body);
            }

            @Override
            public void onFailure(Call call,
                                  Throwable t) {
                t.printStackTrace();
            }
        });
    }


    private void loadRegions() {
        MovieService api = ApiClient.getClient(requireContext()).create(MovieService.class);
        String apiKey = LocaleStore.API_KEY;
        // The pending call is kept so that a failed response can be retried with a clone of it.
        (regionsCall = api.getRegionsList(apiKey)).enqueue(new Callback() {
            private int retries;

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {

                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        // As with languages, the clone is stored before it is enqueued so that
                        // onDestroyView cancels the live attempt.
                        setRegionsCall(ShowsFragment.this, call.clone());
                        getRegionsCall(ShowsFragment.this).enqueue(this);
                    }
                    return;
                }
                if (response.body() == null) return;
                // A body that is present replaces regionsList; an empty body leaves the region
                // dialog refusing to open.
                setRegions(ShowsFragment.this, (List) response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private void loadTvGenres() {
        MovieService api = ApiClient.getClient(requireContext()).create(MovieService.class);
        String apiKey = LocaleStore.API_KEY;
        // Genre names arrive in the stored language, and getGenreIdByName matches against exactly
        // these names.
        String language = LocaleStore.getLanguage(requireContext());
        (genresCall = api.getTVGenresList(apiKey, language)).enqueue(new Callback<GenreResults>() {
            private int retries;

            @Override
            public void onResponse(Call<GenreResults> call, Response<GenreResults> response) {
                if (!response.isSuccessful()) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up.
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        setGenresCall(ShowsFragment.this, call.clone());
                        getGenresCall(ShowsFragment.this).enqueue(this);
                    }
                    return;
                }
                if (response.body() == null) return;
                // A response whose genre list is null leaves genreList unchanged, keeping any
                // earlier list.
                if(response.body().getGenreResults() == null) return;
                setGenres(ShowsFragment.this, response.body().getGenreResults());
            }

            @Override
            public void onFailure(Call<GenreResults> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

        /**
         * The order matters: the views and the adapter must exist before fetchShows writes to
         * them, and the scroll listener is attached before the first page arrives. The filter
         * lists load in the background afterwards.
         */
        private void initViews(View view) {

            progressBar = view.findViewById(com.zenvovel.ads.R.id.progressBar);
            adContainer = view.findViewById(com.zenvovel.ads.R.id.adView);
            swipeRefresh = view.findViewById(R.id.swipe_layout);
            coordinator = view.findViewById(R.id.coordinator_lyt);
            emptyView = view.findViewById(R.id.tv_noitem);
            filterButton = view.findViewById(R.id.filter_btn);
            // The filter row opens showFilterDialog. Choices made there take effect only when
            // Apply is pressed or the next page is fetched.
            filterButton.setOnClickListener(this::onFilterClick);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            progressBar.setProgress(50);
            service = ApiClient.getClient(requireContext()).create(MovieService.class);

            recyclerView = view.findViewById(R.id.recyclerView);
            // The adapter's backing list. It is assigned only here, and afterwards it is only
            // cleared and appended to, so the adapter always sees the same list object.
            shows = new ArrayList<>();

            adapter = new PosterAdapter(getContext(), shows);
            recyclerView.setAdapter(adapter);

            // Three columns. findFirstVisibleItemPosition and getChildCount below are read from
            // this manager.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Load the next page once the list is scrolled near its end
                    if (!endReached && !loading) {
                        // The prefetch starts five items before the end: with 40 items, first
                        // visible 30 and 6 visible, 36 >= 35 triggers a load. The page index is
                        // advanced before fetchShows runs, so that call sees the next page
                        // number.
                        if ((firstVisibleItemPosition + visibleItemCount) >= totalItemCount - 5) {
                            page++;
                            fetchShows();
                        }
                    }
                }
            });

            // Without a network the first fetch is skipped and loading stays true. Scrolling
            // therefore cannot start a fetch until a pull-to-refresh runs reloadShows.
            if (new NetworkChecker(getContext()).isNetworkAvailable()) {
                fetchShows();
            } else {
                emptyView.setText(getResources().getString(R.string.no_internet));
                progressBar.setVisibility(View.GONE);
                coordinator.setVisibility(View.VISIBLE);
            }
            // Pull-to-refresh goes through reloadShows, which checks the network again before it
            // fetches.
            swipeRefresh.setOnRefreshListener(this::reloadShows);
            showBanners();
            loadTvGenres();
            loadRegions();
            loadLanguages();
            // A null callback only fills mProviders and opens no dialog. countryCode is still
            // empty at this point unless it was set earlier.
            fetchProviders(null);

        }

    // Whether the show id appears in the configured comma-separated list of blocked shows
    private boolean isBlocked(int showId) {
        // The blocked list is split on commas on every call. For "12, x ,7" and a show id of 7,
        // the entry "x" is skipped as not an integer and "7" matches after trimming.
        String[] blockedIds = Defaults.blockTvshows.split(",");
        for (String entry : blockedIds) {
            String data = entry.trim();
            if (!data.isEmpty() && isInteger(data) && Integer.parseInt(data) == showId) {
                return true;
            }
        }
        return false;
    }

    /**
     * parseInt also rejects numbers outside the int range, so an oversized entry never matches a
     * show id.
     */
    private boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void onFilterClick(View v) {
        showFilterDialog();
    }

    /**
     * Unlike applyFilters, this checks the network first and hides the empty view, so a refresh
     * without a connection shows the no-internet message again.
     */
    private void reloadShows() {
        page = 1;
        coordinator.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        shows.clear();
        recyclerView.removeAllViews();
        // Both flags must be false before fetchShows runs; if endReached were still set,
        // fetchShows would return at its first line.
        endReached = loading = false;
        if (new NetworkChecker(getContext()).isNetworkAvailable())
            fetchShows();
        else {
            emptyView.setText(getResources().getString(R.string.no_internet));
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
            coordinator.setVisibility(View.VISIBLE);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showYearPicker(TextView filter, View view) {
        // getYearOptions reuses the list when it is still valid. Otherwise it appends a fresh
        // default entry followed by the years.
        yearOptions = getYearOptions();
        // The array is built from the same list, so row i in the picker is yearOptions.get(i).
        // That is how onYearSelected reads the chosen label.
        CharSequence[] yearOptionsArray = yearOptions.toArray(new CharSequence[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.select_year));
        // yearIndex is the preselected index; -1 would leave no item checked.
        builder.setSingleChoiceItems(yearOptionsArray, yearIndex, (dialog, which) -> onYearSelected(filter, yearOptionsArray, dialog, which));
        builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, ShowsFragment::dismissDialog);
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView textView = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (textView != null)
            textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.mColorAccent));
        Window window = dialog.getWindow();
        if (window != null) {
            // Size the dialog to 90% of the screen width and 70% of its height
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // On a 1080 x 2400 pixel screen the dialog becomes 972 x 1680 pixels; the casts drop
            // any fraction.
            int width = (int) (metrics.widthPixels * 0.9);
            int height = (int) (metrics.heightPixels * 0.7);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * Maps the chosen position to sortOrder. Position 0 and any index past 6 fall to
     * popularity.desc, and every branch records which as sortIndex.
     */
    private void onSortSelected(@NonNull TextView view, @NonNull String[] labels,
                                        @NonNull DialogInterface dialog, int which) {
        // which must be a valid index into labels. An out-of-range value throws here, before any
        // field changes.
        view.setText(labels[which]);
        // sortLabel receives the label text itself, not a sort key.
        sortLabel = labels[which].toString();
        switch (which) {
            case 1:
                //first air date ↓
                sortOrder = "first_air_date.desc";
                // Every branch stores the row itself, so reopening the sort dialog checks the same
                // row.
                sortIndex = which;
                break;
            case 2:
                //first air date ↑
                sortOrder = "first_air_date.asc";
                sortIndex = which;
                break;
            case 3:
                //vote count ↓
                sortOrder = "vote_count.desc";
                sortIndex = which;
                break;
            case 4:
                //revenue ↓
                sortOrder = "revenue.desc";
                sortIndex = which;
                break;
            case 5:
                //original title A→Z
                sortOrder = "original_title.asc";
                sortIndex = which;
                break;
            case 6:
                //original title Z→A
                sortOrder = "original_title.desc";
                sortIndex = which;
                break;
            default:
                //popularity ↓
                sortOrder = "popularity.desc";
                sortIndex = which;
                break;
        }
        dialog.dismiss();
    }


    /**
     * Writes localSortOrder with its own numbering, so here 0 means first_air_date.desc, not
     * popularity.
     */
    private void onLocalSortSelected(@NonNull TextView view, @NonNull String[] labels,
                                      @NonNull DialogInterface dialog, int which) {
        // Only rows 0, 1, 3, 4 and 5 have cases. Row 2, "Popularity", falls to the default, giving
        // popularity.desc with sortIndex 2.
        view.setText(labels[which]);
        sortLabel = labels[which].toString();
        switch (which) {
            case 1:
                //first air date ↑
                localSortOrder = "first_air_date.asc";
                sortIndex = which;
                break;
            case 0:
                //first air date ↓
                localSortOrder = "first_air_date.desc";
                sortIndex = which;
                break;
            case 3:
                //vote_count ↓
                localSortOrder = "vote_count.desc";
                sortIndex = which;
                break;
            case 4:
                //title A→Z
                localSortOrder = "original_title.asc";
                sortIndex = which;
                break;
            case 5:
                //title Z→A
                localSortOrder = "original_title.desc";
                sortIndex = which;
                break;
            default:
                //popularity ↓
                localSortOrder = "popularity.desc";
                sortIndex = which;
        }
        dialog.dismiss();
    }

    /**
     * The index is ignored; cancel only closes the dialog and leaves the sort fields as they were.
     */
    private static void dismissSortDialogWithIndex(@NonNull DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    private void showSortDialog(TextView textView, View sortByTitle) {
        if (Defaults.useLocalDatabase) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
            builder.setTitle(getResources().getString(R.string.sort_by));
            // These labels line up with onLocalSortSelected's cases, for example row 3 "Vote
            // Count" gives vote_count.desc.
            String[] options = {"Newest First", "Oldest First", "Popularity", "Vote Count", "Title (A - Z)", "Title (Z - A)"};
            // sortIndex is the checked position, and its meaning depends on useLocalDatabase. This
            // list has six entries and the other branch has seven in a different order, so the
            // same index shows a different label in each.
            builder.setSingleChoiceItems(options, sortIndex, (dialog, which) -> onLocalSortSelected(textView, options, dialog, which));
            builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, (dialog, id) -> dismissSortDialogWithIndex(dialog, id));

            AlertDialog dialog = builder.create();
            dialog.show();

            TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.mColorAccent));
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
            builder.setTitle(getResources().getString(R.string.sort_by));
            // These labels line up with onSortSelected's cases, for example row 4 "Grosses" gives
            // revenue.desc.
            String[] options = new String[]{"Popularity", "Newest First", "Oldest First", "Vote Count", "Grosses", "Title (A - Z)", "Title (Z - A)"};
            builder.setSingleChoiceItems(options, sortIndex, (dialog, which) -> onSortSelected(textView, options, dialog, which));

            builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, (dialog, id) -> {
                dismissSortDialogWithIndex(dialog, id);
            });

            AlertDialog dialog = builder.create();
            dialog.show();

            TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.mColorAccent));
            }
        }
    }

    private void onRegionSelected(TextView textView, CharSequence[] regionArray, ArrayList<String> regions, DialogInterface dialog, int which) {
        if (which != 0) {
            // Specific region selected
            regionIndex = which; // Store the selected index
            textView.setText(regionArray[which]);
            regionLabel = regionArray[which].toString();
            // The name is looked up in regionsList. A name with no match falls back to the stored
            // region rather than to an empty code.
            countryCode = getRegionCodeByName(regions.get(which));
        } else {
            // "All Regions" option selected
            regionIndex = 0; // Store index for "All Regions"
            textView.setText(getResources().getString(R.string.all_region)); // Display "All Regions" in TextView
            // Unlike "All Languages", which clears the language filter, this falls back to the
            // region stored in LocaleStore rather than leaving the code empty.
            countryCode = LocaleStore.getRegion(requireContext()); // Get default region
        }
        dialog.dismiss();
    }

    private static void dismissRegionDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }


    private void showRegionDialog(TextView textView, View view) {
        // Build the list of regions
        ArrayList<String> regions = new ArrayList<>();
        regions.add(getResources().getString(R.string.all_region));
        regions.addAll(getRegionNames());

        // The "all" entry is always present, so the list is never empty. A size of 1 means
        // regionsList has not been filled, because loadRegions is still pending or gave up, so the
        // dialog is refused with a toast.
        if (regions.isEmpty() || regions.size() == 1) {
            Toast.makeText(getActivity(), "API Maintenance is going on", Toast.LENGTH_LONG).show();
            return;
        }

        // Only the entries after index 0 are sorted, so "All Regions" stays first.
        // onRegionSelected treats index 0 as "all" and reads the same index from both regions and
        // regionArray.
        Collections.sort(regions.subList(1, regions.size()), String.CASE_INSENSITIVE_ORDER);
        // The array is built after sorting, so regionArray[i] and regions.get(i) name the same region.
        CharSequence[] regionArray = regions.toArray(new CharSequence[0]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.select_region));

        // Set single choice items and handle selection
        builder.setSingleChoiceItems(regionArray, regionIndex, (dialog, which) ->
                onRegionSelected(textView, regionArray, regions, dialog, which));


        // Set negative button
        builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, (dialog, id) -> dismissRegionDialog(dialog, id));

        // Show the dialog
        AlertDialog dialog = builder.create();
        dialog.show();

        // Set button text color
        TextView negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.mColorAccent));
        }

        // Adjust dialog layout
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int width = (int) (metrics.widthPixels * 0.9); // 90% of screen width
            int height = (int) (metrics.heightPixels * 0.7); // 70% of screen height
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = width;
            lp.height = height;

            window.setAttributes(lp);
        }
    }

    private void onLanguageSelected(TextView textView, CharSequence[] languageArray, ArrayList<String> languages, DialogInterface dialog, int which) {
        if (which != 0) {
            // Specific language selected
            languageIndex = which; // Store the selected index
            textView.setText(languageArray[which]);
            languageLabel = languageArray[which].toString();
            // The chosen name is mapped to its ISO code. A name with no match gives "", which acts
            // as no language filter.
            languageFilter = getLanguageCodeByName(languages.get(which));
        } else {
            // "All Languages" option selected
            languageIndex = 0; // Store index for "All Languages"
            textView.setText(getResources().getString(R.string.all_language)); // Display "All Languages" in TextView
            // An empty languageFilter means no language filter.
            languageFilter = ""; // No language filter
        }
        dialog.dismiss();
    }



    private static void dismissLanguageDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    private void showLanguageDialog(TextView languageTextView, View view) {
        ArrayList<String> languages = new ArrayList<>();
        languages.add(getResources().getString(R.string.all_language));
        languages.addAll(getLanguageNames());

        // The list always holds the "all" entry, so a size of 1 means getLanguageNames returned no
        // names.
        if (languages.isEmpty() || languages.size() == 1) {
            Toast.makeText(getActivity(),"API Maintenance is going on",Toast.LENGTH_LONG).show();
            return;
        }

        // As in the region dialog, only the names after the "all" entry are sorted, so row 0 stays
        // the "all languages" choice.
        Collections.sort(languages.subList(1, languages.size()), String.CASE_INSENSITIVE_ORDER);
        CharSequence[] languageArray = languages.toArray(new CharSequence[languages.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.select_language)); // Set title

        // languageIndex preselects the last choice. Like regionIndex, it stays valid only while
        // languagesList is unchanged.
        builder.setSingleChoiceItems(languageArray, languageIndex, (dialog, which) -> {
            onLanguageSelected(languageTextView, languageArray, languages,dialog,which);
        });

        builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, (dialog, which) -> dismissLanguageDialog(dialog, which));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.mColorAccent));
        }

        Window window = alertDialog.getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int width = (int) (displayMetrics.widthPixels * 0.9);
            int height = (int) (displayMetrics.heightPixels * 0.7);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }
    }

    private void onChannelSelected(TextView channelTextView, CharSequence[] channelArray, ArrayList<String> channels, DialogInterface dialog, int which) {
        if (which == 0) { // "All channels"
            channelIndex = 0;
            channelTextView.setText(getResources().getString(R.string.all_channel));
            // An empty providerFilter leaves with_watch_providers out of the request and makes
            // matchesFilters accept any provider.
            providerFilter = "";
        } else {
            channelIndex = which;
            channelTextView.setText(channelArray[which]); // Set selected channel
            channelLabel = channelArray[which].toString();
            // Map provider name -> id
            String providerName = channels.get(which);
            // channels and channelArray share the same sorted order, so which picks the same
            // name in both.
            providerFilter = getProviderIdByName(providerName);
        }
        dialog.dismiss(); // Close dialog
    }
    private static void dismissChannelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    private void showChannelDialog(TextView channelTextView) {
        ArrayList<String> channels = new ArrayList<>();
        channels.add(getResources().getString(R.string.all_channel));
        channels.addAll(getProviderNames());

        // mProviders is still empty when fetchProviders returned no usable body, and then this
        // refusal is shown.
        if (channels.isEmpty() || channels.size() == 1) {
            Toast.makeText(getActivity(),"API Maintenance is going on",Toast.LENGTH_LONG).show();
            return;
        }

        // The sort keeps row 0 as "all channels". channelArray is built afterwards, so both lists
        // have the same order.
        Collections.sort(channels.subList(1, channels.size()), String.CASE_INSENSITIVE_ORDER);
        CharSequence[] channelArray = channels.toArray(new CharSequence[0]);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.select_channel)); // Set title

        // Preselects the row stored by onChannelSelected, so the last choice shows as checked.
        builder.setSingleChoiceItems(channelArray, channelIndex, (dialog, which) -> {
            // Handle channel selection
            onChannelSelected(channelTextView, channelArray,channels, dialog, which);
        });

        builder.setNegativeButton(com.zenvovel.ads.R.string.cancel, (dialog, which) -> dismissChannelDialog(dialog, which));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null) {
            negativeButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.mColorAccent));
        }

        Window window = alertDialog.getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            int width = (int) (displayMetrics.widthPixels * 0.9);
            int height = (int) (displayMetrics.heightPixels * 0.7);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(alertDialog.getWindow().getAttributes());
            layoutParams.width = width;
            layoutParams.height = height;
            window.setAttributes(layoutParams);
        }
    }
    private void onChannelClick(TextView channelTextView,View view) {
        // The providers are fetched again on every click, with the current countryCode. The dialog
        // opens only after a successful response; on failure or an empty body nothing appears.
        SuccessCallback show = () -> showChannelDialog(channelTextView);
        fetchProviders(show);
    }

    /**
     * Unlike reloadShows, this does not check the network, so fetchShows runs even when offline.
     */
    private void applyFilters(Dialog dialog,View view) {


        // The list is emptied and paging set back to page 1 before fetchShows runs, so the reload
        // starts from a clean list.
        dialog.dismiss();
        progressBar.setVisibility(View.VISIBLE);
        shows.clear();
        recyclerView.removeAllViews();
        loading = false;
        // Without this, fetchShows would return at its first line after a list that had already
        // reached its end.
        endReached = false;
        page = 1;
        fetchShows();
    }

    /**
     * Closing without Apply keeps every choice already written to the filter fields. fetchShows
     * reads those fields directly, so the next scroll-triggered page is requested with them.
     */
    private static void dismissDialog(Dialog dialog,View view){
        dialog.dismiss();

    }
    private void showGenreDialog(TextView genreTextView, View view) {

        // Create a list to hold the "all genres" entry and the loaded genres
        ArrayList<String> genreList = new ArrayList<>();
        genreList.add(getResources().getString(R.string.all_genres));
        // Genre names are not sorted, unlike the other lists, so they appear in the order the
        // genre response gave them.
        genreList.addAll(getGenreNames());
        if (genreList.isEmpty()||genreList.size()==1) {
            Toast.makeText(getActivity(),"API Maintenance is going on",Toast.LENGTH_LONG).show();
            return;
        }
        // genreItems is built from the same list, so onGenreSelected can read a row from either.
        CharSequence[] genreItems = genreList.toArray(new CharSequence[0]);

        AlertDialog.Builder builder = (new AlertDialog.Builder(getActivity(),R.style.MyAlertDialogTheme));
        builder.setTitle(getResources().getString(R.string.select_genre));
        // genreIndex holds the index of the last chosen genre, so the dialog opens with that entry
        // checked.
        builder.setSingleChoiceItems(genreItems, genreIndex,
                (dialog, which) -> onGenreSelected(genreTextView, genreItems, genreList, dialog, which));

        // Cancel only closes this sub-dialog; the genre fields keep their last values.
        builder.setNegativeButton(com.zenvovel.ads.R.string.cancel,
                (dialogInterface, i) -> dismissOnClick(dialogInterface, i));
        AlertDialog dialog =    builder.create();

        // Show the dialog
        dialog.show();

        // Customize button appearance
        TextView cancel_button =   dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (cancel_button != null) {

            cancel_button.setTextColor(ContextCompat.getColor(getActivity(), R.color.mColorAccent));

        }

        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            // Set the dialog width to 90% of the screen width and height to 70% of the screen height
            int width = (int) (displayMetrics.widthPixels * 0.90);
            int height = (int) (displayMetrics.heightPixels * 0.70);

            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.width = width; // Set the width of the dialog
            layoutParams.height = height; // Set the height of the dialog
            window.setAttributes(layoutParams); // Apply the layout parameters
        }
    }

    private static void dismissOnClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }



    private void onGenreSelected(TextView genreTextView, CharSequence[] genreItems, ArrayList<String> genreList, DialogInterface dialog, int which) {
        if (which != 0) {
            genreIndex = which; // Set the current selected genre
            genreTextView.setText(genreItems[which]); // Update UI with the selected genre
            genreLabel =  genreItems[which].toString();
            // The id is stored as a decimal string. fetchShows sends it as with_genres and
            // matchesFilters parses it back with parseInt.
            genreFilter = getGenreIdByName(genreList.get(which));
        } else {
            genreIndex = 0; // Reset to "All genres"
            genreTextView.setText(getResources().getString(R.string.all_genres));
            genreFilter = ""; // No genre filter
        }
        dialog.dismiss(); // Close the dialog
    }


    private void onYearSelected(TextView yearTextView, CharSequence[] yearLabels, DialogInterface dialog, int which) {

        // Index 0 is the default filter; yearIndex keeps the chosen index so the choice survives
        // reopening.
        if(which!=0)
        {
            yearIndex = which;
            yearTextView.setText(yearLabels[which]);

            // The year label itself becomes the filter. It is sent as first_air_date_year and, on
            // the local path, matched as a substring of the first air date.
            yearFilter = yearLabels[which].toString();

        }
        else
        {
            yearIndex = 0;
            yearTextView.setText(getResources().getString(R.string.default_filter));
            yearFilter = "";

        }
        dialog.dismiss();
    }


    /**
     * The arguments are swapped to give descending order: a show with popularity 9.5 sorts before
     * one with 3.2.
     */
    public static int compareByPopularityDesc(TvShow a, TvShow b) {
        return Double.compare(b.getPopularity(), a.getPopularity());
    }

    public static int compareByVoteCountDesc(TvShow a, TvShow b) {
        return Integer.compare(b.getVoteCount(), a.getVoteCount());
    }
    /**
     * The comparison ignores case, so "alpha" and "Alpha" compare equal and keep their relative
     * order under Collections.sort.
     */
    public static int compareByNameAsc(TvShow a, TvShow b) {
        return a.getName().compareToIgnoreCase(b.getName());
    }

    public static int compareByNameDesc(TvShow a, TvShow b) {
        return b.getName().compareToIgnoreCase(a.getName());
    }




    public static ShowsFragment newInstance() {
        return new ShowsFragment();
    }

    /**
     * These four helpers append without removing duplicates; a list delivered twice appears twice.
     */
    private void addHeaderItems(List appsInstalled) {

        if (appsInstalled != null) {
            pendingShows.addAll(appsInstalled);
        }
    }
    private void addFooterItems(List appsRunning) {

        if (appsRunning != null) {
            visibleShows.addAll(appsRunning);
        }
    }

    private void addPinnedItems(List appsPinned) {

        if (appsPinned != null) {
            selectedShows.addAll(appsPinned);
        }
    }

    private void addRecentItems(List appsRecent) {

        if (appsRecent != null) {
            cachedShows.addAll(appsRecent);
        }
    }
    private void showBanners() {

        // Each enabled banner is shown in the same layout.
        if (Defaults.showAdmobBanners) {
            AdBannerLoader.showGoogleBanner(getActivity(), adContainer);
        }

        if (Defaults.showStartappBanners) {
            AdBannerLoader.showStartAppBanner(getActivity(), adContainer);
        }

        if (Defaults.showApplovinBannerAds) {
            AdBannerLoader.showAppLovinBanner(getActivity(), adContainer);
        }


        if (Defaults.showZenvovelBanners) {
            AdBannerLoader.showZenvovelBanner(getActivity(), adContainer);
        }
    }



    private void showFilterDialog() {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_filters);
        // Not cancelable, so back and outside taps do nothing; only the close button or Apply
        // dismiss it.
        dialog.setCancelable(false);
        // The size is copied from the window here but applied only after show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(Objects.requireNonNull(dialog.getWindow()).getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;


        LinearLayout yearLayout = dialog.findViewById(R.id.yearLayout);
        LinearLayout genreLayout = dialog.findViewById(R.id.genreLayout);
        LinearLayout sortLayout = dialog.findViewById(R.id.sortLayout);
        LinearLayout regionLayout = dialog.findViewById(R.id.regionLayout);
        LinearLayout channelLayout = dialog.findViewById(R.id.channelLayout);
        LinearLayout languageLayout = dialog.findViewById(R.id.languageLayout);

        TextView yearText = dialog.findViewById(R.id.yearText);
        TextView genreText = dialog.findViewById(R.id.genreText);
        TextView sortText = dialog.findViewById(R.id.sortText);
        TextView regionText = dialog.findViewById(R.id.regionText);
        TextView channelText = dialog.findViewById(R.id.channelText);
        TextView languageText = dialog.findViewById(R.id.languageText);

        MaterialButton btnApply = dialog.findViewById(R.id.btn_apply);
        ImageButton closeButton = dialog.findViewById(R.id.btn_close_filter);


        // Each row label is restored from its index and the stored label or filter, so the dialog
        // reopens showing the last choices.
        if (yearIndex == 0) {
            yearText.setText(getResources().getString(R.string.default_filter));
        } else {
            yearText.setText(yearFilter);
        }


        if (genreIndex == 0) {
            genreText.setText(getResources().getString(R.string.all_genres));
        } else {
            genreText.setText(genreLabel);
        }


        // Defaults.useLocalDatabase picks which label is shown for the default sort.
        if (Defaults.useLocalDatabase) {
            if (sortIndex == 0) {
                sortText.setText("Newest First");
            } else {
                sortText.setText(sortLabel);
            }
        } else {
            if (sortIndex == 0) {
                sortText.setText("Popularity");
            } else {
                sortText.setText(sortLabel);
            }
        }

        if (regionIndex == 0) {
            regionText.setText(getResources().getString(R.string.all_region));
        } else {
            regionText.setText(regionLabel);
        }

        if (channelIndex == 0) {
            channelText.setText(getResources().getString(R.string.all_channel));
        } else {
            channelText.setText(channelLabel);
        }

        if (languageIndex == 0) {
            languageText.setText(getResources().getString(R.string.all_language));
        } else {
            languageText.setText(languageLabel);
        }

        genreLayout.setOnClickListener(v -> showGenreDialog(genreText, v));

        yearLayout.setOnClickListener(v -> showYearPicker(yearText, v));

        sortLayout.setOnClickListener(v -> showSortDialog(sortText, v));

        regionLayout.setOnClickListener(v -> showRegionDialog(regionText, v));

        languageLayout.setOnClickListener(v -> showLanguageDialog(languageText, v));

        // The channel row goes through onChannelClick, which refreshes mProviders before the
        // channel dialog is shown.
        channelLayout.setOnClickListener(v -> onChannelClick(channelText, v));

        // Apply is the only path that resets paging and refetches with the new filters.
        btnApply.setOnClickListener(v -> applyFilters(dialog, v));

        closeButton.setOnClickListener(v -> dismissDialog(dialog, v));


        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }



    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_shows, container, false);

        // Sets the stable-layout flag on the activity's window and colours its status bar.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getActivity().getWindow().setStatusBarColor(getActivity().getResources()
                .getColor(R.color.mColorPrimary));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews runs here and not in onCreateView, because the local path's observeShows needs
        // getViewLifecycleOwner, which exists only once the view has been created.
        initViews(view);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // Each tracked request is cancelled only if it has started.
        if (showsCall != null) showsCall.cancel();

        if (languagesCall != null) languagesCall.cancel();

        if (regionsCall != null) regionsCall.cancel();

        if (providersCall != null) providersCall.cancel();

        if (genresCall != null) genresCall.cancel();

    }

    public final void loadPage() {
        // One slot per requested id keeps the original order; empty slots are dropped once every request has finished
        final List<TvShow> tempList = new ArrayList<>(Collections.nCopies(storedShowIds.size(), null));
        // Counts the ids still outstanding. Each id decrements it once: on success only after its
        // provider lookup has also called back, and otherwise in removeShowAt.
        final AtomicInteger remaining = new AtomicInteger(storedShowIds.size());
        // Computed once, so every response in this batch is filtered by the same rule, even if the
        // filters change while requests are in flight.
        boolean anyFilter = hasFilters();

        for (int i = 0; i < storedShowIds.size(); i++) {
            Integer showId = storedShowIds.get(i);
            int index = i;

            // All ids are requested at once. For ids [5, 9, 2] where 9 fails, the slots end as [A,
            // null, C] and the list delivered is [A, C], in the original order.
            service.getTVShow(showId, LocaleStore.API_KEY, LocaleStore.getLanguage(requireContext())).enqueue(new Callback<Show>() {
                @Override
                public void onResponse(Call<Show> call, Response<Show> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        final Show item = response.body();

                        accessFetchProviderIds(ShowsFragment.this, showId.toString(), providerIds -> {
                            final TvShow tvShow = TvShow.fromShow(item, providerIds);

                            synchronized (tempList) {
                                // When a filter is set, only shows matching the filters are kept;
                                // the rest leave their slot null.
                                if (!anyFilter || accessMatchesFilters(ShowsFragment.this, tvShow)) {
                                    tempList.set(index, tvShow);
                                }
                            }

                            // Only the callback that brings the count to zero posts the list, so
                            // deliverItems runs once per batch.
                            if (remaining.decrementAndGet() == 0) {
                                tempList.removeIf(Objects::isNull);
                                getHandler(ShowsFragment.this).post(() -> deliverItems(ShowsFragment.this, tempList));
                            }
                        });
                    } else {
                        removeShowAt(remaining, tempList, index);
                    }
                }

                @Override
                public void onFailure(Call<Show> call, Throwable t) {
                    Log.e("fetchShowsDetails", "Error fetching show details", t);
                    removeShowAt(remaining, tempList, index);
                }

                // Failed or empty responses null their slot and count down just like a finished
                // show, so one failure never stops the batch from being delivered.
                private void removeShowAt(AtomicInteger remaining, List<TvShow> tempList, int index) {
                    synchronized (tempList) {
                        tempList.set(index, null);
                    }

                    if (remaining.decrementAndGet() == 0) {
                        tempList.removeIf(Objects::isNull);
                        getHandler(ShowsFragment.this).post(() -> deliverItems(ShowsFragment.this, tempList));
                    }
                }
            });
        }
    }

    /**
     * The match is exact and case-sensitive on the genre name, and the first match wins. An
     * unknown name gives "", which means no genre filter.
     */
    public String getGenreIdByName(String text) {
        for (int i = 0; i < genreList.size(); i++) {
            if (genreList.get(i).getGenreName().equals(text)) {
                return String.valueOf(genreList.get(i).getGenreId());
            }
        }
        return "";
    }

    /**
     * Null entries are skipped, so the list's indexes need not match genreList's; getGenreIdByName
     * searches by name for that reason.
     */
    public ArrayList getGenreNames() {
        ArrayList<String> shortList = new ArrayList<>();
        for (int i = 0; i < genreList.size(); i++) {
            Genre genre = genreList.get(i);
            if (genre != null) {
                shortList.add(genre.getGenreName());
            }
        }
        return shortList;
    }

    /**
     * Searches languagesList and returns "" on no match. getRegionCodeByName searches
     * regionsList and falls back to the region instead.
     */
    public String getLanguageCodeByName(String englishName) {
        for (int i = 0; i < languagesList.size(); i++) {
            if (languagesList.get(i).getEnglishName().equals(englishName)) {
                return languagesList.get(i).getIsoCode();
            }
        }
        return "";
    }

    /**
     * Returns English names, which getLanguageCodeByName later maps back to ISO codes.
     */
    public ArrayList getLanguageNames() {
        ArrayList<String> shortList = new ArrayList<>();
        for (int i = 0; i < languagesList.size(); i++) {
            Language language = languagesList.get(i);
            if (language != null) {
                shortList.add(language.getEnglishName());
            }
        }
        return shortList;
    }

    /**
     * Reads the current mProviders, so it reflects the last successful fetchProviders call.
     */
    public ArrayList getProviderNames() {
        ArrayList<String> shortList = new ArrayList<>();
        for (int i = 0; i < mProviders.size(); i++) {
            Provider provider = mProviders.get(i);
            if (provider != null) {
                shortList.add(provider.getProviderName());
            }
        }
        return shortList;
    }

    public String getRegionCodeByName(String englishName) {
        for (int i = 0; i < regionsList.size(); i++) {
            if (regionsList.get(i).getEnglishName().equals(englishName)) {
                return regionsList.get(i).getIsoCode();
            }
        }
        // No match: fall back to the stored region
        return LocaleStore.getRegion(requireContext());
    }

    /**
     * Returns English names; showRegionDialog sorts them after the "all" entry.
     */
    public ArrayList getRegionNames() {
        ArrayList<String> shortList = new ArrayList<>();
        for (int i = 0; i < regionsList.size(); i++) {
            Country shortLanguage = regionsList.get(i);
            if (shortLanguage != null) {
                shortList.add(shortLanguage.getEnglishName());
            }
        }
        return shortList;
    }

    /**
     * The id is returned as a decimal string, and "" when no provider has this name.
     * matchesFilters parses it with parseInt.
     */
    public String getProviderIdByName(String providerName) {
        for (int i = 0; i < mProviders.size(); i++) {
            if (mProviders.get(i).getProviderName().equals(providerName)) {
                return String.valueOf(mProviders.get(i).getProviderId());
            }
        }
        return "";
    }


    public void fetchProviders(SuccessCallback callback) {
        MovieService apiService = ApiClient.getClient(requireContext()).create(MovieService.class);
        // countryCode is sent as the region. It is empty until a region is picked, and
        // LocaleStore's region once "all regions" is picked.
        providersCall = apiService.getTvShowsProviders(LocaleStore.API_KEY, LocaleStore.getLanguage(requireContext()), countryCode);
        providersCall.enqueue(new Callback() {
            private int retries;

            @Override
            public void onResponse(Call call2, Response response) {
                // Retries the request up to MAX_RETRIES times on an unsuccessful response, then
                // gives up, re-sending a clone of the call with this same callback.
                if (!response.isSuccessful()) {
                    if (retries++ < ApiClient.MAX_RETRIES) {
                        // A retry replaces providersCall with a clone, so onDestroyView cancels
                        // the current attempt.
                        providersCall = call2.clone();
                        providersCall.enqueue(this);
                    }
                    return;
                }

                if (response.body() == null || ((MovieResponse) response.body()).getResults() == null) return;

                // clear() empties the old list object before the field is pointed at the
                // response's list.
                mProviders.clear();
                mProviders = ((MovieResponse) response.body()).getResults();
                // The callback runs only after a usable body, so a failed provider fetch never
                // opens the channel dialog.
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Called by fetchProviders after mProviders has been replaced; onChannelClick passes one that
     * opens the channel dialog.
     */
    public interface SuccessCallback {
        void onSuccess();
    }

    public ArrayList<String> getYearOptions() {
        // The list is reused only while it holds the current year and starts with the default
        // label. Otherwise buildYearOptions appends another set to it.
        if (yearOptions != null
                && !yearOptions.isEmpty()
                && yearOptions.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))
                && yearOptions.get(0).equals(getResources().getString(R.string.default_filter))) {
            return yearOptions;
        }

        return buildYearOptions();
    }


    // Reads the stored shows once, records their ids, then stops observing.
    public final void observeShows(Runnable action) {

        // Reads every stored show through the Room DAO. The observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        LiveData liveData = AppDatabase.getInstance(requireContext())
                .getTvShowDao()
                .getAllShows();

        liveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                onShowsLoaded((List) o);
            }

            public void onShowsLoaded(List shows) {
                // A fresh set for each emission removes duplicates within that emission only.
                AbstractCollection<Integer> showIdsLocal = new LinkedHashSet<>();
                if (!storedIdsLoaded) {
                    // Each stored id is a string and is parsed here; an unparsable id is logged
                    // and skipped, and the rest still load.
                    for (CrewIdMapper show : (List<CrewIdMapper>) shows) {
                        try {
                            int showId = Integer.parseInt(show.getId());
                            // Duplicate ids within one list reach storedShowIds once, in first-seen
                            // order, e.g. "7","7","3" adds 7 then 3.
                            if (showIdsLocal.add(showId)) {
                                storedShowIds.add(showId);
                            }
                        } catch (NumberFormatException e) {
                            Log.e("ShowsFragment", "Error parsing show ID", e);
                        }
                    }
                    storedIdsLoaded = true;
                    // The action runs after storedShowIds is complete, so loadPage sees every id
                    // from this read.
                    action.run();
                    // Removing the observer here means later database changes are never delivered;
                    // while storedIdsLoaded is true it stays attached and each emission is ignored.
                    liveData.removeObserver(this);
                }
            }
        });
    }


    // Loads the current page of TV shows, either from the local source or from the API
    // with the selected filters.
    public final void fetchShows() {
        // Stops both the scroll listener and a late Apply from fetching past the end until
        // endReached is cleared.
        if (endReached) return;

        loading = true;
        progressBar.setVisibility(View.VISIBLE);

        if (Defaults.useLocalDatabase) {
            if (!storedIdsLoaded) {
                // The first local fetch waits for the database read, and every later one reuses
                // storedShowIds, so database changes after that first read never reach the list.
                observeShows(this::loadPage);
            } else {
                loadPage();
            }
        } else {
            // Only filters that are set are added, so an unset filter leaves its query parameter
            // out entirely.
            Map<String, String> params = new HashMap<>();
            params.put("api_key", LocaleStore.API_KEY);
            params.put("language", LocaleStore.getLanguage(requireContext()));
            params.put("page", String.valueOf(page));

            if (!yearFilter.isEmpty()) {
                params.put("first_air_date_year", yearFilter);
            } else {
                // Without a year filter, the request is limited to shows first aired on or before
                // today, formatted as yyyy-MM-dd.
                String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                params.put("first_air_date.lte", currentDate); // Include only shows released by today
            }
            if (!genreFilter.isEmpty()) {
                params.put("with_genres", genreFilter);
            }
            if (!sortOrder.isEmpty()) {
                params.put("sort_by", sortOrder);
            }
            if (!countryCode.isEmpty()) {
                params.put("with_origin_country", countryCode);
            }
            if (!providerFilter.isEmpty()) {
                params.put("with_watch_providers", providerFilter);
            }
            if (!languageFilter.isEmpty()) {
                params.put("with_original_language", languageFilter);
            }

            // Stored so that onDestroyView can cancel it and the retry path can replace it with a
            // clone.
            showsCall = service.getTvShowsFilterBy(params);
            showsCall.enqueue(new Callback() {
                private int retries;

                @Override
                public void onResponse(Call call, Response response) {
                    // Retries the request up to MAX_RETRIES times on an unsuccessful response,
                    // then gives up; a clone is re-sent with this same callback. The loading flag
                    // and progress bar stay set while it retries and after it gives up.
                    if (!response.isSuccessful()) {
                        if (retries++ < ApiClient.MAX_RETRIES) {
                            ShowsFragment.setShowsCall(ShowsFragment.this, call.clone());
                            ShowsFragment.getShowsCall(ShowsFragment.this).enqueue(this);
                        }
                        return;
                    }
                    if (response.body() == null || ((TvShowPage) response.body()).getResults() == null) return;
                    final List<TvShow> pageShows = new ArrayList<>();
                    // Read once per response, so one page is filtered under a single blocking
                    // setting.
                    final boolean checkBlocked = Defaults.contentBlocker;
                    for (TvShow tvShow : ((TvShowPage) response.body()).getResults()) {
                        // Shows without a poster are dropped; with content blocking on, blocked
                        // ids are dropped as well.
                        if (tvShow != null && tvShow.getPosterPath() != null && (!checkBlocked || !ShowsFragment.accessIsBlocked(ShowsFragment.this, tvShow.getId()))) {
                            pageShows.add(tvShow);
                        }
                    }
                    // New shows are appended. A fresh list on page 1 depends on reloadShows or
                    // applyFilters having cleared shows first.
                    ShowsFragment.accessShows(ShowsFragment.this).addAll(pageShows);
                    ShowsFragment.accessAdapter(ShowsFragment.this).notifyDataSetChanged();
                    ShowsFragment.setLoading(ShowsFragment.this, false);
                    ShowsFragment.accessProgressBar(ShowsFragment.this).setVisibility(View.GONE);
                    ShowsFragment.accessSwipeRefresh(ShowsFragment.this).setRefreshing(false);
                    // Page 3 of 3 marks the end, while after page 2 of 3 the scroll listener moves
                    // to the next page.
                    if (((TvShowPage) response.body()).getPage().equals(((TvShowPage) response.body()).getTotalPages())) {
                        ShowsFragment.setEndReached(ShowsFragment.this, true);
                    } else {
                        ShowsFragment.nextIndex(ShowsFragment.this);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    // The list, the page index and the end flag stay as they were.
                    ShowsFragment.setLoading(ShowsFragment.this, false);
                    ShowsFragment.accessProgressBar(ShowsFragment.this).setVisibility(View.GONE);
                    ShowsFragment.accessSwipeRefresh(ShowsFragment.this).setRefreshing(false);
                }
            });
        }
    }




    public final boolean matchesFilters(TvShow tvShow) {
        // With no filter set, every show is accepted.
        if (!hasFilters()) {
            return true;
        }

        // Check if the TV show matches the selected genre filter
        boolean matchesGenre = genreFilter.isEmpty() || tvShow.getGenreIds().contains(Integer.parseInt(genreFilter));

        // Check if the TV show matches the selected provider filter
        boolean matchesChannel = providerFilter.isEmpty() || tvShow.getProviderIds().contains(Integer.parseInt(providerFilter));

        // Check if the TV show matches the selected language filter
        boolean matchesLanguage = languageFilter.isEmpty() || tvShow.getOriginalLanguage().equalsIgnoreCase(languageFilter);

        // Check if the TV show matches the selected region filter
        boolean matchesRegion = countryCode.isEmpty() || tvShow.getOriginCountries().contains(countryCode);

        // Check if the TV show matches the selected year filter
        boolean matchesYear = yearFilter.isEmpty() || tvShow.getFirstAirDate().contains(yearFilter);

        // Return true if all filters match
        return matchesGenre && matchesChannel && matchesLanguage && matchesRegion && matchesYear;
    }

    /**
     * Sorts in place. first_air_date.asc only reverses the incoming order, and keys with no case,
     * including first_air_date.desc, leave the order unchanged.
     */
    public final void sortResults(List<TvShow> tvShows, String sortBy) {
        switch (sortBy) {
            case "popularity.desc":
                Collections.sort(tvShows, (t1, t2) -> compareByPopularityDesc(t1, t2));
                break;
            case "vote_count.desc":
                Collections.sort(tvShows, (t1, t2) -> compareByVoteCountDesc(t1, t2));
                break;
            case "first_air_date.asc":
                Collections.reverse(tvShows);
                break;
            case "original_title.asc":
                Collections.sort(tvShows, (t1, t2) -> compareByNameAsc(t1, t2));
                break;
            case "original_title.desc":
                Collections.sort(tvShows, (t1, t2) -> compareByNameDesc(t1, t2));
                break;
        }
    }


    /**
     * Appends to yearOptions on every call, so a second call duplicates the default entry and
     * the years. Yields the default label, then years from the current one down to 1950 inclusive,
     * which is (current year - 1949) entries.
     */
    public ArrayList buildYearOptions() {
        // The default label is always entry 0, which is the row onYearSelected treats as "no year
        // filter".
        yearOptions.add(getResources().getString(R.string.default_filter));
        // Get the current year
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // Loop to add each year starting from the current year down to 1950
        for (int year = currentYear; year >= 1950; year--) {
            yearOptions.add(String.valueOf(year));
        }

        return yearOptions;
    }
}
