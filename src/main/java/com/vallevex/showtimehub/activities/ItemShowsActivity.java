/*
 * Displays a three-column grid of TV shows, or of streaming providers, whose source onCreate picks
 * from the intent extras and stores in listType: paged API lists (1 to 4), the provider list (5),
 * shows of one provider (6) or of one genre (-2), and a given list of show ids (-3). A scroll
 * listener asks for the next page when the visible window nears the end of the grid, gated by the
 * loading flag and previousTotal, while allLoaded stops every loader once the end is reached. The
 * page counter is shared by all paths and only moves forward after a page has been added to items.
 * Provider and genre lists read from the local database are filtered by fetching each show's
 * details in parallel, counting outstanding responses with an AtomicInteger, and are then sliced
 * 15 at a time by appendNextPage. The static accessors let the anonymous callbacks read and write
 * the activity's fields, and the calls kept in fields are cancelled in onDestroy.
 */
package com.vallevex.showtimehub.activities;

import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.api.MovieService;
import app.servers.PosterAdapter;
import app.servers.ProviderAdapter;
import base.BaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.List;
import android.view.View;
import app.util2.AdBannerLoader;
import app.util2.Defaults;
import com.vallevex.showtimehub.R;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import app.util2.NetworkChecker;
import app.book.ActivityRunner;
import app.api.ApiClient;
import android.view.MenuItem;
import app.config.LocaleStore;
import model.Provider;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import android.util.Log;
import app.media.Show;
import app.media.TvShow;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.LinkedHashSet;
import java.util.Set;
import app.book.CrewIdMapper;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;
import com.vallevex.showtimehub.database.room.AppDatabase;
import app.media.TvShowPage;
import providers.MovieResponse;
import app.media2.Genre;
import model.ContextColors;
import model.ProvidersCallback;

/**
 * The fields are public and are also reached through the static helpers below, which the Retrofit
 * callbacks, the scroll listener and the database observers use; every show loader reads and
 * writes the same items, page and allLoaded.
 */
public class ItemShowsActivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Filled only by the type 5 provider request and shown through providerAdapter.
     */
    public List providers;
    public ProviderAdapter providerAdapter;
    /**
     * Backing list of adapter; each show path appends to it, and appendNextPage clears it when
     * page is 1.
     */
    public List items;
    public PosterAdapter adapter;
    public int count;
    /**
     * Kept so onDestroy can cancel them; a retry stores the cloned call in the field before
     * enqueuing it, so each field holds its latest attempt.
     */
    public Call airingTodayCall;
    public Call topRatedCall;
    /**
     * Shared by the on-the-air (2), provider (6) and genre (-2) requests, so it holds whichever of
     * them was stored last.
     */
    public Call showsCall;
    public Call popularCall;
    public Call providersCall;
    public CoordinatorLayout coordinatorLayout;
    public TextView noItemText;
    public RelativeLayout adView;
    public FirebaseAnalytics analytics;
    public MovieService movieService;
    /**
     * Once true, loadShows and loadShowDetails return at their first check; nothing in this class
     * sets it back to false.
     */
    public boolean allLoaded = false;
    /**
     * 1-based. For the API lists it is the page number sent with the request; for appendNextPage
     * and loadShowDetails it selects the slice of 15 entries starting at (page - 1) * 15.
     */
    public int page = 1;
    /**
     * Starts true so the scroll listener requests nothing until the first load has grown the item
     * count above previousTotal, which starts at 0.
     */
    public boolean loading = true;
    /**
     * Source selector: -1 means none and the activity finishes, -2 is a genre, -3 is a given id
     * list, and 1 to 6 are as listed on loadShows.
     */
    public int listType = 0;
    public int previousTotal = 0;
    /**
     * Number of positions past the last visible item that the scroll listener allows before it
     * loads the next page.
     */
    public final int threshold;
    /**
     * Entries per slice in appendNextPage and loadShowDetails; the API lists use the server's own
     * page size instead.
     */
    public final int pageLength;
    /**
     * Replaced in onCreate by the "showIds" extra, which is null when the intent does not carry
     * it.
     */
    public List showIds;
    /**
     * Bound to the main looper so runnables posted from the fan-out callbacks change items and the
     * adapter on the UI thread.
     */
    public final Handler handler;

    public ItemShowsActivity() {
        threshold = 5;
        pageLength = 15;
        // Starts empty rather than null, so it can be read before any show ids arrive.
        showIds = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
    }

    // Callback bodies that forward loaded results to the activity.
    public static void onProviderShowsLoaded(ItemShowsActivity activity, int i1, List list) {
        // The list comes from the local database observer for type 6 and is read as entries whose
        // ids are strings.
        activity.parseShowIds(i1, list);
    }

    public static void onGenreShowsLoaded(ItemShowsActivity activity, int i1, List list) {
        // Same delivery for the genre list (-2), routed to the genre filter instead of the
        // provider filter.
        activity.parseShowIdsSecondary(i1, list);
    }

    public static boolean getLoading(ItemShowsActivity activity) {
        return activity.loading;
    }

    public static boolean setLoading(ItemShowsActivity activity, boolean z) {
        activity.loading = z;
        return z;
    }

    public static int getListType(ItemShowsActivity activity) {
        return activity.listType;
    }

    // The item count at the last page request, read and written by the scroll listener.
    public static int getPreviousTotal(ItemShowsActivity activity) {
        return activity.previousTotal;
    }

    public static int setPreviousTotal(ItemShowsActivity activity, int value) {
        activity.previousTotal = value;
        return value;
    }


    /**
     * Setters return the value just stored, so a caller can assign and test in one expression; for
     * example, if (setAllLoaded(a, true)) sees true.
     */
    public static boolean setAllLoaded(ItemShowsActivity activity,
            boolean value) {
        activity.allLoaded = value;
        return value;
    }

    public static int setListType(ItemShowsActivity activity,
            int value) {
        activity.listType = value;
        return value;
    }

    // Returns the counter's value before it is incremented.
    public static int getAndIncrementPage(ItemShowsActivity activity) {
        return activity.page++;
    }

    public static Call getAiringTodayCall(ItemShowsActivity activity) {
        return activity.airingTodayCall;
    }

    public static Call setAiringTodayCall(ItemShowsActivity activity,
            Call call) {
        activity.airingTodayCall = call;
        return call;
    }

    /**
     * Lets the anonymous response callbacks reach the private isBlockedShow.
     */
    public static boolean checkBlockedShow(ItemShowsActivity activity,
            int value) {
        return activity.isBlockedShow(value);
    }

    public static Call getShowsCall(ItemShowsActivity activity) {
        return activity.showsCall;
    }

    public static Call setShowsCall(ItemShowsActivity activity,
            Call call) {
        activity.showsCall = call;
        return call;
    }

    public static Call getPopularCall(ItemShowsActivity activity) {
        return activity.popularCall;
    }

    public static Call setPopularCall(ItemShowsActivity activity,
            Call call) {
        activity.popularCall = call;
        return call;
    }

    public static Call getTopRatedCall(ItemShowsActivity activity) {
        return activity.topRatedCall;
    }

    public static Call setTopRatedCall(ItemShowsActivity activity,
            Call call) {
        activity.topRatedCall = call;
        return call;
    }

    public static Call getProvidersCall(ItemShowsActivity activity) {
        return activity.providersCall;
    }

    public static Call setProvidersCall(ItemShowsActivity activity,
            Call call) {
        activity.providersCall = call;
        return call;
    }

    public static List getProviders(ItemShowsActivity activity) {
        return activity.providers;
    }

    public static ProviderAdapter getProviderAdapter(ItemShowsActivity activity) {
        return activity.providerAdapter;
    }

    public static int getPage(ItemShowsActivity activity) {
        return activity.page;
    }

    /**
     * Lets the provider and genre fan-out callbacks hand their filtered list to appendNextPage.
     */
    public static void doAppendNextPage(ItemShowsActivity activity,
            List list) {
        activity.appendNextPage(list);
    }

    /**
     * Static pass-through so code holding only an activity reference can call loadShows on it.
     */
    public static void accessLoadShows(ItemShowsActivity activity,
            int listType) {
        activity.loadShows(listType);
    }

    public static void accessLoadShowDetails(ItemShowsActivity activity) {
        activity.loadShowDetails();
    }

    /**
     * The show id is passed as a string because getTvShowProvider takes one.
     */
    public static void accessLoadProviderIds(ItemShowsActivity activity,
            String value, ProvidersCallback request) {
        activity.loadProviderIds(value,
                request);
    }

    public static Handler accessHandler(ItemShowsActivity activity) {
        return activity.handler;
    }

    public static List accessItemList(ItemShowsActivity activity) {
        return activity.items;
    }

    public static PosterAdapter accessAdapter(ItemShowsActivity activity) {
        return activity.adapter;
    }

    public static List accessShowIds(ItemShowsActivity activity) {
        return activity.showIds;
    }

    // Checks whether the number appears in the comma-separated filter list.
    private boolean isBlockedShow(int showId) {
        // Example with a setting of "12, x,,40" and showId 40: "12" parses but differs, "x" fails
        // isNumeric, the empty piece is skipped, and "40" matches, so the result is true. The
        // setting is split again on every call.
        String episodesFilterStr = Defaults.blockTvshows;
        String[] parts = episodesFilterStr.split(",");
        for (String part : parts) {
            String trim = part.trim();
            if (!trim.isEmpty() && isNumeric(trim)) {
                if (Integer.parseInt(trim) == showId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Accepts exactly what Integer.parseInt accepts, an optional sign and digits that fit an int,
     * so "+7" passes while "7.0" or "3000000000" return false and such entries never match any id.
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
     * Called back from ActivityRunner.run in onCreate with a boolean: true loads the next slice of
     * the given show ids, false shows the "no item" message over the list.
     */
    private void showEmptyState(boolean show) {
        if (show) {
            loadShowDetails();
        } else {
            String unavailable = getString(R.string.no_item_found);
            noItemText.setText(unavailable);
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    // Shows a banner from every ad network that is switched on.
    private void showAdBanners() {
        // Each flag is checked on its own, so several banners can be requested into the same
        // adView container, in this order. Called only after the network check passes.
        if (Defaults.showAdmobBanners) {
            AdBannerLoader.showGoogleBanner(this,
                    adView);
        }
        if (Defaults.showStartappBanners) {
            AdBannerLoader.showStartAppBanner(this,
                    adView);
        }
        if (Defaults.showApplovinBannerAds) {
            AdBannerLoader.showAppLovinBanner(this,
                    adView);
        }
        if (Defaults.showZenvovelBanners) {
            AdBannerLoader.showZenvovelBanner(this,
                    adView);
        }
    }

    /**
     * The steps run in order: the intent is read and listType settled before the views are set up,
     * the adapter is chosen from listType, and the first load starts only after the scroll
     * listener is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_shows);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Logs one selection event with fixed values each time onCreate runs, including when a
        // configuration change recreates the activity.
        analytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "shows_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Intent
        Intent intent = getIntent();
        // -1 when the extra is missing; the genre and id-list extras below can still override it.
        listType = intent.getIntExtra("type_view_all_tv_shows", -1);
        int categoryId = intent.getIntExtra("genre_id", -1);
        String categoryName = intent.getStringExtra("genre_name");
        // A genre id wins over the type extra, and the title is built from the genre name.
        if (categoryId != -1) {
            listType = -2;
            setTitle(categoryName + " TV Shows");
        }

        // API service
        movieService = ApiClient.getClient(this).create(MovieService.class);

        // Retrieve the list of show IDs passed from the calling activity
        showIds = getIntent().getIntegerArrayListExtra("showIds");

        // Retrieve the title from the category name passed via the Intent
        String categoryNames = getIntent().getStringExtra("categoryName");

        // A non-empty id list takes precedence over both the type and the genre extras.
        // getIntegerArrayListExtra returns null when the extra is absent, so the null test has to
        // come before isEmpty.
        if (showIds != null && !showIds.isEmpty()) {
            if (categoryNames != null && !categoryNames.isEmpty()) {
                // Set the activity title to the category name
                setTitle(categoryNames);
            }

            // Custom type for shows given by their IDs
            listType = -3;

            // Load the shows by their IDs
            ActivityRunner.run(this, isReady -> showEmptyState(isReady));
        }

        // Finish the activity if no type was passed
        if (listType == -1) {
            finish();  // Close the activity if no valid input is provided
            return;
        }

        // Types -2 and -3 reach the default branch and keep the title set above.
        switch (listType) {
            case 1:
                setTitle(R.string.airing_today_tv_shows);
                break;
            case 2:
                setTitle(R.string.on_the_air_tv_shows);
                break;
            case 3:
                setTitle(R.string.popular_tv_shows);
                break;
            case 4:
                setTitle(R.string.top_rated_tv_shows);
                break;
            case 5:
                setTitle(R.string.tv_shows_providers);
                break;
            case 6:
                // The provider name is used only for the title; loadShows reads the id for the
                // request from "provider_id".
                String serviceId = intent.getStringExtra("provider_name");
                if (serviceId == null) {
                    break;
                }
                setTitle("TV Shows On " + serviceId);
                break;
            default:
                break;
        }

        // Initialize views
        adView = findViewById(R.id.adView);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        noItemText = findViewById(R.id.tv_noitem);
        recyclerView = findViewById(R.id.recycler_view_view_all);
        // Both lists and both adapters are created whatever the type, so the loaders find non-null
        // lists even though only one adapter is attached.
        items = new ArrayList<>();
        providers = new ArrayList<>();
        adapter = new PosterAdapter(this, items);
        providerAdapter = new ProviderAdapter(this, providers, true);
        // The provider list (type 5) fills the provider adapter; every other type the show one.
        recyclerView.setAdapter(listType == 5 ? providerAdapter : adapter);
        // Three columns; the positions the scroll listener reads are item positions, not rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Named showProgress, but when the callback passes true it loads the next slice of the
            // given ids.
            private void showProgress(boolean visible) {
                if (visible) {
                    accessLoadShowDetails(ItemShowsActivity.this);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                // Get the total number of items in view_all interface
                int totalItemCount = gridLayoutManager.getItemCount();
                // Get the number of the last visible child view in view_all interface
                int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();

                // Once the adapter holds more items than getPreviousTotal reports, the loading flag is
                // cleared and the new count becomes the previous total, so the next page can be
                // requested.
                if (getLoading(ItemShowsActivity.this)) {
                    if (totalItemCount > getPreviousTotal(ItemShowsActivity.this)) {
                        setLoading(ItemShowsActivity.this, false);
                        setPreviousTotal(ItemShowsActivity.this, totalItemCount);
                    }
                }
                // If not loading, load the next page
                if (!getLoading(ItemShowsActivity.this)) {
                    // Example: with 30 items, first visible 12 and last visible 20, 30 - 12 = 18
                    // is at most 20 + 5 = 25, so a page is requested; near the top, with first 0
                    // and last 8, 30 is more than 13 and nothing happens.
                    int visibleThreshold = lastVisibleItem + threshold;
                    if ((totalItemCount - firstVisibleItemPosition) <= visibleThreshold) {
                        // Given-id lists have no case in loadShows, so they go through
                        // ActivityRunner and, on true, loadShowDetails.
                        if (getListType(ItemShowsActivity.this) == -3) {
                            ActivityRunner.run(ItemShowsActivity.this, visible -> showProgress(visible));
                        } else {
                            accessLoadShows(ItemShowsActivity.this, getListType(ItemShowsActivity.this));
                        }
                        // Set right after requesting, so further scroll events do nothing until
                        // the item count rises above previousTotal.
                        setLoading(ItemShowsActivity.this, true);
                    }
                }
            }
        });

        // The network is checked only once, here; without it only the message is shown, and
        // neither the first load nor the ad banners are requested.
        if (new NetworkChecker(this).isNetworkAvailable()) {
            // For -3 this call reaches the switch's default and does nothing; that list is loaded
            // through the ActivityRunner callback set up above.
            loadShows(listType);
            showAdBanners();
        } else {
            noItemText.setText(getString(R.string.no_internet));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Only the calls held in these five fields are cancelled; the per-show detail and provider
        // requests are enqueued without being kept.
        super.onDestroy();
        if (airingTodayCall != null) airingTodayCall.cancel();
        if (topRatedCall != null) topRatedCall.cancel();
        if (popularCall != null) popularCall.cancel();
        if (showsCall != null) showsCall.cancel();
        if (providersCall != null) providersCall.cancel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like the back button, and the result of super is still returned.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    // Shows the next page of 15 entries from the full result list.
    public final void appendNextPage(List source) {
        // For types 6 and -2 source is the full filtered list, rebuilt on each load, and only the
        // slice for the current page is copied into items.
        int total = source.size();
        // page works as a 1-based page number: page 3 of 40 entries gives start 30 and end 40.
        int start  = (page - 1) * pageLength;
        int end = Math.min(start + pageLength, total);

        // Example: an empty source on page 1 gives start 0 >= 0, so the "no item" message is
        // shown; on a later page only allLoaded is set.
        if (start >= total) {
            if (page == 1) {
                noItemText.setText(getString(R.string.no_item_found));
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
            allLoaded = true;
            return;
        }

        // Copied so that later changes to source cannot reach items through a subList view.
        List newPage = new ArrayList<>(source.subList(start, end));
        // Page 1 replaces the contents instead of adding to them.
        if (page == 1) items.clear();

        items.addAll(newPage);
        adapter.notifyDataSetChanged();

        // Example with 40 entries: page 1 ends at 15 < 40 and page 2 ends at 30 < 40, so page
        // advances; page 3 ends at 40 and sets allLoaded.
        if (end < total) {
            page++;
        } else {
            // Last entry shown: allLoaded is set instead of advancing page.
            allLoaded = true;
        }
    }

    // Collects the flat-rate provider ids of a show for the user's region; an empty list on any failure.
    public final void loadProviderIds(String iTypeTvShow, final ProvidersCallback request) {
        // The show id goes in as a string and the API key comes from LocaleStore.
        Call<ContextColors> call = movieService.getTvShowProvider(iTypeTvShow, LocaleStore.API_KEY);
        call.enqueue(new Callback<ContextColors>() {
            @Override
            public void onResponse(Call<ContextColors> call, Response<ContextColors> response) {
                if (response.isSuccessful() && response.body() != null) {

                    // Only the entry for the user's region is read; a null entry, or one with no
                    // flat-rate list, yields an empty id list.
                    ContextColors.CountryProviders cp = response.body().getCountryProviders(LocaleStore.getRegion(ItemShowsActivity.this));
                    List<Integer> ids = new ArrayList<>();
                    if (cp != null && cp.getFlatrate() != null) {
                        for (Provider p : cp.getFlatrate()) {
                            ids.add(p.getProviderId());
                        }
                    }
                    // The callback is called once on every path: with the collected ids, or with
                    // an empty list after an unsuccessful response or a network failure.
                    request.onProviderIdsFetched(ids);
                } else {
                    request.onProviderIdsFetched(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<ContextColors> call, Throwable t) {
                request.onProviderIdsFetched(new ArrayList<>());
            }
        });
    }


    /**
     * Builds the shows of one provider: fetches every id's details at once, then each show's
     * flat-rate provider ids, keeps the shows whose ids contain providerId and passes them, in
     * input order, to appendNextPage. With an empty ids list no request is made and the countdown
     * never reaches zero, so nothing is appended.
     */
    public final void loadProviderShows(List<Integer> ids, int providerId) {
        // Pre-filled with nulls so each callback writes only its own index, and input order
        // survives whatever order the responses arrive in.
        List<TvShow> results = new ArrayList<>(Collections.nCopies(ids.size(), null));
        // Counts the requests still pending; the results are shown once it reaches zero.
        AtomicInteger atomicInteger = new AtomicInteger(ids.size());

        for (int i = 0; i < ids.size(); i++) {
            final Integer id = ids.get(i);
            final int index = i;

            // Each id's request starts before the earlier ones finish, so n ids can issue up to 2n
            // requests: details plus providers.
            Call<Show> call = movieService.getTVShow(id, LocaleStore.API_KEY, LocaleStore.getLanguage(this));

            call.enqueue(new Callback<Show>() {
                @Override
                public void onResponse(Call<Show> call, Response<Show> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Show showDetail = response.body();
                        // The counter is not decremented here; storeShow does it when the provider
                        // ids come back, so a show counts as done only once both of its requests
                        // have finished.
                        ItemShowsActivity.accessLoadProviderIds(ItemShowsActivity.this, id.toString(),
                                providerIds -> storeShow(providerId, showDetail, results, index, atomicInteger, providerIds));
                    } else {
                        markDone(atomicInteger, results, index);
                    }
                }

                @Override
                public void onFailure(Call<Show> call, Throwable t) {
                    Log.e("fetchShowsAndFilter", "Error fetching show details", t);
                    markDone(atomicInteger, results, index);
                }

                // Example: providerId 8 with provider ids [8, 119] keeps the show with its
                // providers attached; with [337] the slot stays null and is dropped.
                public final void storeShow(int providerId, Show showDetail, List<TvShow> results,
                                                 int index, AtomicInteger atomicInteger, List<Integer> providerIds) {
                    if (providerIds.contains(providerId)) {
                        TvShow showEntry = TvShow.fromShow(showDetail, providerIds);
                        // Writes are synchronized on the list itself, the same lock markDone uses.
                        synchronized (results) {
                            results.set(index, showEntry);
                        }
                    } else {
                        synchronized (results) {
                            results.set(index, null);
                        }
                    }

                    // Only the response that brings the counter to zero reaches this branch, and
                    // by then every slot has been written, so removeIf sees the final list.
                    if (atomicInteger.decrementAndGet() == 0) {
                        results.removeIf(Objects::isNull);
                        ItemShowsActivity.accessHandler(ItemShowsActivity.this).post(() -> showResults(results));
                    }
                }

                // showResults and showFallback both append the same list; they differ only in
                // which path finished last.
                private void showResults(List<TvShow> showEntries) {
                    ItemShowsActivity.doAppendNextPage(ItemShowsActivity.this, showEntries);
                }

                private void showFallback(List<TvShow> showEntries) {
                    ItemShowsActivity.doAppendNextPage(ItemShowsActivity.this, showEntries);
                }

                // Used for unsuccessful or failed detail requests; the slot stays null, so the
                // show is dropped while the countdown still advances.
                private void markDone(AtomicInteger atomicInteger, List<TvShow> results, int index) {
                    synchronized (results) {
                        results.set(index, null);
                    }
                    if (atomicInteger.decrementAndGet() == 0) {
                        results.removeIf(Objects::isNull);
                        ItemShowsActivity.accessHandler(ItemShowsActivity.this).post(() -> showFallback(results));
                    }
                }

            });
        }
    }


    /**
     * Fetches the details of every show id, keeps the shows that have the given genre in their
     * original order and hands them to the list once all requests have finished.
     */
    public final void loadGenreShows(final List<Integer> showIds, final int genreId) {
        // Same slot-per-index layout as loadProviderShows, so matching shows keep their input
        // order.
        final List<TvShow> shows = new ArrayList<>(Collections.nCopies(showIds.size(), null));
        final AtomicInteger responseCount = new AtomicInteger(showIds.size());

        for (int i = 0; i < showIds.size(); i++) {
            final Integer showId = showIds.get(i);
            final int index = i;
            // One details request per id, all started together.
            movieService.getTVShow(showId, LocaleStore.API_KEY, LocaleStore.getLanguage(ItemShowsActivity.this)).enqueue(new Callback<Show>() {
                @Override
                public void onResponse(Call<Show> call, Response<Show> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        final Show show = response.body();
                        // Only the genre ids in the detail response are checked; no provider
                        // request is made on this path.
                        final List<Genre> genres = show.getGenres();

                        if (genres.stream().anyMatch(genre -> matchesGenre(genreId, genre))) {
                            final TvShow tvShow = TvShow.fromShow(show);
                            synchronized (shows) {
                                shows.set(index, tvShow);
                            }
                        } else {
                            synchronized (shows) {
                                shows.set(index, null); // Mark as non-matching
                            }
                        }

                        // When the last response to arrive is a successful one, the list is
                        // compacted and appended inside this callback instead of being posted to
                        // the handler.
                        if (responseCount.decrementAndGet() == 0) {
                            // Remove null entries and update UI
                            shows.removeIf(Objects::isNull);
                            doAppendNextPage(ItemShowsActivity.this, shows);
                        }
                    } else {
                        storeResult(responseCount, shows, index);
                    }
                }

                @Override
                public void onFailure(Call<Show> call, Throwable t) {
                    Log.e("fetchShowsByGenreAndFilter", "Error fetching tv show details", t);
                    storeResult(responseCount, shows, index);
                }

                // Compares genre ids only; genre names play no part.
                public static boolean matchesGenre(int genreId, Genre genre) {
                    return genre.getGenreId() == genreId;
                }

                private void setItemsOnUi(List<TvShow> shows) {
                    ItemShowsActivity.doAppendNextPage(ItemShowsActivity.this, shows);
                }

                // Counts an unsuccessful or failed response as non-matching, so one bad request
                // removes that show without stopping the others.
                private void storeResult(final AtomicInteger responseCount, List<TvShow> shows, int index) {
                    // Mark as non-matching
                    synchronized (shows) {
                        shows.set(index, null);
                    }

                    if (responseCount.decrementAndGet() == 0) {
                        // Remove null entries and update UI
                        shows.removeIf(Objects::isNull);
                        ItemShowsActivity.accessHandler(ItemShowsActivity.this).post(() -> setItemsOnUi(shows));
                    }
                }
            });
        }
    }


    // Collects the distinct numeric show IDs in order, skipping unparsable ones
    public final void parseShowIds(int providerId, List fetchedData) {
        // The order of first appearance is kept. Example: ids "5", "5", "x", "9" give [5, 9], with
        // "x" logged and skipped.
        List<Integer> ids = new ArrayList<>();
        Set<Integer> uniqueIds = new LinkedHashSet<>();
        // The list is cast unchecked, so every element has to be a CrewIdMapper whose id is a
        // string.
        for (CrewIdMapper show : (List<CrewIdMapper>) fetchedData) {
            try {
                int id = Integer.parseInt(show.getId());
                // add returns false for a repeat, so only the first occurrence goes into ids.
                if (uniqueIds.add(id)) {
                    ids.add(id);
                }
            } catch (NumberFormatException e) {
                Log.e("ItemShowsActivity", "Error parsing show ID", e);
            }
        }
        loadProviderShows(ids, providerId);
    }

    /**
     * Same parsing as parseShowIds, but the ids go to the genre filter.
     */
    public final void parseShowIdsSecondary(int genreId, List fetchedData) {
        List<Integer> ids = new ArrayList<>();
        Set<Integer> uniqueIds = new LinkedHashSet<>();
        for (CrewIdMapper show : (List<CrewIdMapper>) fetchedData) {
            try {
                int id = Integer.parseInt(show.getId());
                if (uniqueIds.add(id)) {
                    ids.add(id);
                }
            } catch (NumberFormatException e) {
                Log.e("ItemShowsActivity", "Error parsing show ID", e);
            }
        }
        loadGenreShows(ids, genreId);
    }


    /**
     * Loads and appends show details for the next page of favorites.
     */
    public final void loadShowDetails() {
        // Skip once every page is loaded.
        if (allLoaded) return;

        // Compute start and end indices for this page.
        int start = (page - 1) * pageLength;
        // page works as a 1-based page number: with 20 favorites, page 2 gives start 15
        // and end 20.
        int end = Math.min(start + pageLength, showIds.size());
        // Stop if no more items to load.
        if (start >= showIds.size()) {
            // Setting allLoaded makes every later call return at the first check, so no further
            // pages are requested.
            allLoaded = true;
            return;
        }

        // Track pending fetches and results for this page.
        AtomicInteger remaining = new AtomicInteger(end - start);
        // Keyed by show id, so a duplicate id within one page produces a single entry.
        Map<Integer, TvShow> batch = Collections.synchronizedMap(new HashMap<>());

        // Fetch show details for each favorite in this page.
        for (int i = start; i < end; i++) {
            // The cast is needed because showIds is a raw List holding Integer values.
            Integer id = (Integer) showIds.get(i);
            Call call = movieService.getTVShow(id, LocaleStore.API_KEY, LocaleStore.getLanguage(this));
            call.enqueue(new Callback() {

                // Handle a show detail response.
                @Override
                public void onResponse(Call call, Response response) {
                    // A failed or empty response still counts toward the page, so one bad id
                    // cannot keep the page from being published.
                    if (!response.isSuccessful() || response.body() == null) {
                        pageComplete();
                        return;
                    }

                    Show raw = (Show) response.body();
                    // A success is counted only when the provider ids return, inside storeShow.
                    accessLoadProviderIds(ItemShowsActivity.this, id.toString(), providerIds -> storeShow(raw, providerIds));
                }

                // Count down pending fetches and publish the finished page in favorites order on the main thread.
                private void pageComplete() {
                    if (remaining.decrementAndGet() == 0) {
                        // Posting to the main-looper handler makes items and the adapter change on
                        // the UI thread, whichever thread the countdown ends on.
                        accessHandler(ItemShowsActivity.this).post(() -> {
                            // Example: showIds [30, 10, 20] with responses arriving as 20, 30, 10
                            // give indexes 2, 0, 1, so the rows are added as 30, 10, 20. A missing
                            // show just leaves a gap in the sequence.
                            List<TvShow> ordered = batch.values().stream()
                                    .sorted(Comparator.comparingInt(this::indexInFavorites))
                                    .collect(Collectors.toList());
                            accessItemList(ItemShowsActivity.this).addAll(ordered);
                            accessAdapter(ItemShowsActivity.this).notifyDataSetChanged();

                            // Mark the end of the list or move on to the next page.
                            if (end >= accessShowIds(ItemShowsActivity.this).size()) {
                                setAllLoaded(ItemShowsActivity.this, true);
                            } else {
                                // The page counter advances only after the page has been added, so
                                // the next call computes the following slice.
                                getAndIncrementPage(ItemShowsActivity.this);
                            }
                        });
                    }
                }

                // Handle failed fetch and continue page accounting.
                @Override
                public void onFailure(Call call, Throwable t) {
                    Log.e("ItemShowsActivity", "Error fetching show details for ID: " + id, t);
                    pageComplete();
                }

                // Get the position of the show in the favorites to sort the result correctly.
                private int indexInFavorites(TvShow tvShow) {
                    // indexOf returns the first position of the id, or -1 if it is absent, which
                    // would sort that show to the front.
                    return accessShowIds(ItemShowsActivity.this).indexOf(tvShow.getId());
                }

                // Store mapped show in batch and trigger page append when done.
                private void storeShow(Show raw, List providerIds) {
                    TvShow tvShow = TvShow.fromShow(raw, providerIds);
                    synchronized (batch) {
                        batch.put(id, tvShow);
                    }

                    // Whichever of storeShow and pageComplete brings the counter to zero publishes
                    // the page; both run the same steps.
                    if (remaining.decrementAndGet() == 0) {
                        accessHandler(ItemShowsActivity.this).post(() -> {
                            List<TvShow> ordered = batch.values().stream()
                                    .sorted(Comparator.comparingInt(this::indexInFavorites))
                                    .collect(Collectors.toList());
                            accessItemList(ItemShowsActivity.this).addAll(ordered);
                            accessAdapter(ItemShowsActivity.this).notifyDataSetChanged();

                            // Mark the end of the list or move on to the next page.
                            if (end >= accessShowIds(ItemShowsActivity.this).size()) {
                                setAllLoaded(ItemShowsActivity.this, true);
                            } else {
                                getAndIncrementPage(ItemShowsActivity.this);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Loads one page of shows, or the provider list, for the given type. -2 is shows for the
     * "genre_id" extra, 1 is airing today, 2 is on the air, 3 is popular, 4 is top rated, 5 is the
     * provider list, and 6 is shows for the "provider_id" extra. Any other type does nothing. The
     * call returns at once while allLoaded is set.
     */
    public final void loadShows(int type) {
        if (allLoaded) {
            return;
        }
        // A fresh service is created from ApiClient on each call instead of reusing movieService.
        MovieService service = ApiClient.getClient(this).create(MovieService.class);
        // -2 lists the shows of one genre, every other type is handled by the switch
        if (type != -2) {
            switch (type) {
                case 1:
                    // Requests the page held in page; the counter moves only when the response is
                    // handled.
                    airingTodayCall = service.getAiringTodayTVShows(LocaleStore.API_KEY, LocaleStore.getLanguage(this), page);
                    airingTodayCall.enqueue(new Callback<TvShowPage>() {
                        // Kept per callback object, so each load gets its own retry budget; the
                        // clone is enqueued with this same callback and so shares the count.
                        private int retries;

                        @Override
                        public void onResponse(Call<TvShowPage> call, Response<TvShowPage> response) {
                            if (!response.isSuccessful()) {
                                // Retries the request up to MAX_RETRIES times on an unsuccessful
                                // response, then gives up. A Retrofit Call can run only once, so
                                // the clone is stored in the field first and that stored copy is
                                // enqueued with this same callback. Network errors go to onFailure
                                // and end the load.
                                if (retries++ < ApiClient.MAX_RETRIES) {
                                    ItemShowsActivity.setAiringTodayCall(ItemShowsActivity.this, call.clone());
                                    ItemShowsActivity.getAiringTodayCall(ItemShowsActivity.this).enqueue(this);
                                }
                                return;
                            }
                            // An empty body, or empty results, leaves page and allLoaded
                            // unchanged.
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            List<TvShow> temp = new ArrayList<>();
                            // The blocking setting is read once per response, so a change while
                            // the loop runs does not affect this page.
                            boolean blockShows = Defaults.contentBlocker;
                            for (TvShow show : response.body().getResults()) {
                                if (show == null) {
                                    continue;
                                }
                                // Shows without a poster path are dropped before the blocked-show
                                // check.
                                if (show.getPosterPath() == null) {
                                    continue;
                                }
                                // Blocked shows are matched by show id against the blocked-shows
                                // setting, and only when content blocking is on.
                                if (blockShows && ItemShowsActivity.checkBlockedShow(ItemShowsActivity.this, show.getId())) {
                                    continue;
                                }
                                temp.add(show);
                            }
                            ItemShowsActivity.accessItemList(ItemShowsActivity.this).addAll(temp);
                            ItemShowsActivity.accessAdapter(ItemShowsActivity.this).notifyDataSetChanged();
                            // Example: page 3 of 3 sets allLoaded, while page 2 of 3 moves page to
                            // 3 for the next scroll-triggered load.
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                ItemShowsActivity.setAllLoaded(ItemShowsActivity.this, true);
                            } else {
                                ItemShowsActivity.getAndIncrementPage(ItemShowsActivity.this);
                            }
                        }

                        // A network failure ends this load with no retry and leaves page and
                        // allLoaded unchanged.
                        @Override
                        public void onFailure(Call<TvShowPage> call, Throwable t) {
                        }
                    });
                    break;
                case 2:
                    // On-the-air list: same retry, filtering and paging as case 1, with the call
                    // kept in showsCall.
                    showsCall = service.getOnTheAirTVShows(LocaleStore.API_KEY, LocaleStore.getLanguage(this), page);
                    showsCall.enqueue(new Callback<TvShowPage>() {
                        private int retries;

                        @Override
                        public void onResponse(Call<TvShowPage> call, Response<TvShowPage> response) {
                            if (!response.isSuccessful()) {
                                // Retries the request up to MAX_RETRIES times on an unsuccessful
                                // response, then gives up.
                                if (retries++ < ApiClient.MAX_RETRIES) {
                                    ItemShowsActivity.setShowsCall(ItemShowsActivity.this, call.clone());
                                    ItemShowsActivity.getShowsCall(ItemShowsActivity.this).enqueue(this);
                                }
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            List<TvShow> temp = new ArrayList<>();
                            boolean blockShows = Defaults.contentBlocker;
                            for (TvShow show : response.body().getResults()) {
                                if (show == null) {
                                    continue;
                                }
                                if (show.getPosterPath() == null) {
                                    continue;
                                }
                                if (blockShows && ItemShowsActivity.checkBlockedShow(ItemShowsActivity.this, show.getId())) {
                                    continue;
                                }
                                temp.add(show);
                            }
                            ItemShowsActivity.accessItemList(ItemShowsActivity.this).addAll(temp);
                            ItemShowsActivity.accessAdapter(ItemShowsActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                ItemShowsActivity.setAllLoaded(ItemShowsActivity.this, true);
                            } else {
                                ItemShowsActivity.getAndIncrementPage(ItemShowsActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<TvShowPage> call, Throwable t) {
                        }
                    });
                    break;
                case 3:
                    // Popular list: same flow as case 1, with the call held in popularCall for
                    // cancellation.
                    popularCall = service.getPopularTVShows(LocaleStore.API_KEY, LocaleStore.getLanguage(this), page);
                    popularCall.enqueue(new Callback<TvShowPage>() {
                        private int retries;

                        @Override
                        public void onResponse(Call<TvShowPage> call, Response<TvShowPage> response) {
                            if (!response.isSuccessful()) {
                                // Retries the request up to MAX_RETRIES times on an unsuccessful
                                // response, then gives up.
                                if (retries++ < ApiClient.MAX_RETRIES) {
                                    ItemShowsActivity.setPopularCall(ItemShowsActivity.this, call.clone());
                                    ItemShowsActivity.getPopularCall(ItemShowsActivity.this).enqueue(this);
                                }
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            List<TvShow> temp = new ArrayList<>();
                            boolean blockShows = Defaults.contentBlocker;
                            for (TvShow show : response.body().getResults()) {
                                if (show == null) {
                                    continue;
                                }
                                if (show.getPosterPath() == null) {
                                    continue;
                                }
                                if (blockShows && ItemShowsActivity.checkBlockedShow(ItemShowsActivity.this, show.getId())) {
                                    continue;
                                }
                                temp.add(show);
                            }
                            ItemShowsActivity.accessItemList(ItemShowsActivity.this).addAll(temp);
                            ItemShowsActivity.accessAdapter(ItemShowsActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                ItemShowsActivity.setAllLoaded(ItemShowsActivity.this, true);
                            } else {
                                ItemShowsActivity.getAndIncrementPage(ItemShowsActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<TvShowPage> call, Throwable t) {
                        }
                    });
                    break;
                case 4:
                    // Top-rated list: same flow as case 1, with the call held in topRatedCall for
                    // cancellation.
                    topRatedCall = service.getTopRatedTVShows(LocaleStore.API_KEY, LocaleStore.getLanguage(this), page);
                    topRatedCall.enqueue(new Callback<TvShowPage>() {
                        private int retries;

                        @Override
                        public void onResponse(Call<TvShowPage> call, Response<TvShowPage> response) {
                            if (!response.isSuccessful()) {
                                // Retries the request up to MAX_RETRIES times on an unsuccessful
                                // response, then gives up.
                                if (retries++ < ApiClient.MAX_RETRIES) {
                                    ItemShowsActivity.setTopRatedCall(ItemShowsActivity.this, call.clone());
                                    ItemShowsActivity.getTopRatedCall(ItemShowsActivity.this).enqueue(this);
                                }
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            List<TvShow> temp = new ArrayList<>();
                            boolean blockShows = Defaults.contentBlocker;
                            for (TvShow show : response.body().getResults()) {
                                if (show == null) {
                                    continue;
                                }
                                if (show.getPosterPath() == null) {
                                    continue;
                                }
                                if (blockShows && ItemShowsActivity.checkBlockedShow(ItemShowsActivity.this, show.getId())) {
                                    continue;
                                }
                                temp.add(show);
                            }
                            ItemShowsActivity.accessItemList(ItemShowsActivity.this).addAll(temp);
                            ItemShowsActivity.accessAdapter(ItemShowsActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                ItemShowsActivity.setAllLoaded(ItemShowsActivity.this, true);
                            } else {
                                ItemShowsActivity.getAndIncrementPage(ItemShowsActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<TvShowPage> call, Throwable t) {
                        }
                    });
                    break;
                case 5:
                    // The provider list is requested by language and region with no page argument.
                    // It fills the header items and never touches the page counter.
                    providersCall = service.getTvShowsProviders(LocaleStore.API_KEY, LocaleStore.getLanguage(this), LocaleStore.getRegion(this));
                    providersCall.enqueue(new Callback<MovieResponse>() {
                        private int retries;

                        @Override
                        public void onResponse(Call<MovieResponse> call, Response<MovieResponse> response) {
                            if (!response.isSuccessful()) {
                                // Retries the request up to MAX_RETRIES times on an unsuccessful
                                // response, then gives up.
                                if (retries++ < ApiClient.MAX_RETRIES) {
                                    ItemShowsActivity.setProvidersCall(ItemShowsActivity.this, call.clone());
                                    ItemShowsActivity.getProvidersCall(ItemShowsActivity.this).enqueue(this);
                                }
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            // Providers missing a name or a logo path are skipped.
                            for (Provider provider : response.body().getResults()) {
                                if (provider == null) {
                                    continue;
                                }
                                if (provider.getProviderName() == null) {
                                    continue;
                                }
                                if (provider.getLogoPath() == null) {
                                    continue;
                                }
                                // Added to the list shared with providerAdapter, which the grid
                                // shows for type 5.
                                ItemShowsActivity.getProviders(ItemShowsActivity.this).add(provider);
                            }
                            // Notified once, after the whole list has been added.
                            ItemShowsActivity.getProviderAdapter(ItemShowsActivity.this).notifyDataSetChanged();
                            // The providers come in one list, so it is also the end of the list.
                            ItemShowsActivity.setAllLoaded(ItemShowsActivity.this, true);
                        }

                        @Override
                        public void onFailure(Call<MovieResponse> call, Throwable t) {
                        }
                    });
                    break;
                case 6: {
                    if (getIntent() == null) {
                        return;
                    }
                    // A missing "provider_id" extra ends the load before any request.
                    int providerId = getIntent().getIntExtra("provider_id", -1);
                    if (providerId == -1) {
                        return;
                    }
                    if (Defaults.useLocalDatabase) {
                        // With the local database, the whole show table is observed with the
                        // activity as owner; each delivery is parsed, filtered by provider and
                        // sliced by the current page. The break skips the API request below.
                        AppDatabase.getInstance(this).getTvShowDao().getAllShows().observe(this,
                                shows -> onProviderShowsLoaded(this, providerId, shows));
                        break;
                    }
                    // Sorted by popularity, descending, and limited to the provider and region,
                    // one page at a time; filtering and paging work as in case 1.
                    showsCall = service.getShowsByProviders(LocaleStore.API_KEY, LocaleStore.getLanguage(this), "popularity.desc", providerId, LocaleStore.getRegion(this), page);
                    showsCall.enqueue(new Callback<TvShowPage>() {
                        private int retries;

                        @Override
                        public void onResponse(Call<TvShowPage> call, Response<TvShowPage> response) {
                            if (!response.isSuccessful()) {
                                // Retries the request up to MAX_RETRIES times on an unsuccessful
                                // response, then gives up.
                                if (retries++ < ApiClient.MAX_RETRIES) {
                                    ItemShowsActivity.setShowsCall(ItemShowsActivity.this, call.clone());
                                    ItemShowsActivity.getShowsCall(ItemShowsActivity.this).enqueue(this);
                                }
                                return;
                            }
                            if (response.body() == null) {
                                return;
                            }
                            if (response.body().getResults() == null) {
                                return;
                            }
                            List<TvShow> temp = new ArrayList<>();
                            boolean blockShows = Defaults.contentBlocker;
                            for (TvShow show : response.body().getResults()) {
                                if (show == null) {
                                    continue;
                                }
                                if (show.getPosterPath() == null) {
                                    continue;
                                }
                                if (blockShows && ItemShowsActivity.checkBlockedShow(ItemShowsActivity.this, show.getId())) {
                                    continue;
                                }
                                temp.add(show);
                            }
                            ItemShowsActivity.accessItemList(ItemShowsActivity.this).addAll(temp);
                            ItemShowsActivity.accessAdapter(ItemShowsActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                ItemShowsActivity.setAllLoaded(ItemShowsActivity.this, true);
                            } else {
                                ItemShowsActivity.getAndIncrementPage(ItemShowsActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<TvShowPage> call, Throwable t) {
                        }
                    });
                    break;
                }
                default:
                    break;
            }
        } else {
            // Genre path: a missing "genre_id" extra ends the load before any request.
            int genreId = getIntent().getIntExtra("genre_id", -1);
            if (genreId == -1) {
                return;
            }
            if (Defaults.useLocalDatabase) {
                // Same observer pattern as type 6, with each delivery filtered by genre instead of
                // provider.
                AppDatabase.getInstance(this).getTvShowDao().getAllShows().observe(this,
                        shows -> onGenreShowsLoaded(this, genreId, shows));
            } else {
                // Genre list from the API, sorted by popularity, descending, for the region and
                // paged as in case 1.
                showsCall = service.getShowsByGenre(LocaleStore.API_KEY, LocaleStore.getLanguage(this), "popularity.desc", genreId, LocaleStore.getRegion(this), page);
                showsCall.enqueue(new Callback<TvShowPage>() {
                    private int retries;

                    @Override
                    public void onResponse(Call<TvShowPage> call, Response<TvShowPage> response) {
                        if (!response.isSuccessful()) {
                            // Retries the request up to MAX_RETRIES times on an unsuccessful
                            // response, then gives up.
                            if (retries++ < ApiClient.MAX_RETRIES) {
                                ItemShowsActivity.setShowsCall(ItemShowsActivity.this, call.clone());
                                ItemShowsActivity.getShowsCall(ItemShowsActivity.this).enqueue(this);
                            }
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getResults() == null) {
                            return;
                        }
                        List<TvShow> temp = new ArrayList<>();
                        boolean blockShows = Defaults.contentBlocker;
                        for (TvShow show : response.body().getResults()) {
                            if (show == null) {
                                continue;
                            }
                            if (show.getPosterPath() == null) {
                                continue;
                            }
                            if (blockShows && ItemShowsActivity.checkBlockedShow(ItemShowsActivity.this, show.getId())) {
                                continue;
                            }
                            temp.add(show);
                        }
                        ItemShowsActivity.accessItemList(ItemShowsActivity.this).addAll(temp);
                        ItemShowsActivity.accessAdapter(ItemShowsActivity.this).notifyDataSetChanged();
                        if (response.body().getPage().equals(response.body().getTotalPages())) {
                            ItemShowsActivity.setAllLoaded(ItemShowsActivity.this, true);
                        } else {
                            ItemShowsActivity.getAndIncrementPage(ItemShowsActivity.this);
                        }
                    }

                    @Override
                    public void onFailure(Call<TvShowPage> call, Throwable t) {
                        // The stack trace is printed, but there is no retry, and page and
                        // allLoaded stay as they were.
                        t.printStackTrace();
                    }
                });
            }
        }
    }

}
