/*
 * Shows a three-column grid of movies, or of streaming providers, chosen by intent extras, and
 * pages more rows in as the user scrolls. onCreate works out listType from the extras, sets the
 * title, picks one of two adapters and starts the first load through loadMoviesByCategory, or
 * through ActivityRunner and loadNextMovieBatch for an id list. Network and database results land
 * in movieList or providerList, which the adapters were built on, and the shared fields
 * currentPage, isLastPage, isLoading and previousTotal decide whether the next scroll starts
 * another load. The static accessors let the anonymous callbacks read and write these fields, and
 * the fan-out loaders count finished requests with an AtomicInteger before showing the result on
 * the main-thread handler.
 */
package com.vallevex.showtimehub.activities;

import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.List;
import app.api.MovieService;
import app.servers.Badge;
import app.servers.WatchProviderAdapter;
import base.BaseActivity;
import app.book.MovieItem;
import app.util2.AdBannerLoader;
import app.util2.Defaults;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.GridLayoutManager;
import app.api.ApiClient;
import app.util2.NetworkChecker;
import com.vallevex.showtimehub.R;
import android.view.MenuItem;
import app.config.LocaleStore;
import model.ContextColors;
import model.Provider;
import model.ProvidersCallback;
import android.util.Log;
import model.Movie;
import model.MovieDetails;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import com.vallevex.showtimehub.database.room.AppDatabase;
import androidx.annotation.NonNull;
import models.MovieListResponse;
import providers.MovieResponse;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import app.book.ActivityRunner;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemMovieActivity extends BaseActivity {

    /**
     * The grid that shows either adapter; its scroll listener, added in onCreate, drives paging.
     */
    public RecyclerView recyclerView;
    /**
     * Passed to the Badge adapter in onCreate, so rows appended here show up after
     * notifyDataSetChanged; the network cases only append, and appendPage clears it on page 1.
     */
    public List movieList;
    public Badge adapter;
    /**
     * Backs streamingAdapter; filled only by the type 5 response, which adds providers that have a
     * name and a logo path.
     */
    public List providerList;
    public WatchProviderAdapter streamingAdapter;
    public int page;
    public MovieService primaryService;
    public MovieService secondaryService;
    public MovieService thirdService;
    public MovieService fourthService;
    public MovieService fifthService;
    public CoordinatorLayout coordinatorLayout;
    public TextView noItemText;
    public RelativeLayout adLayout;
    public FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Replaced on every load of types 1, 6 and -2 and on each retry, so onDestroy cancels only the
     * latest request of those types.
     */
    public Call call;
    // The calls of list types 2 to 5 (type 1, 6 and -2 keep theirs in call), each cancelled in
    // onDestroy.
    public Call popularCall;
    public Call upcomingCall;
    public Call topRatedCall;
    public Call providersCall;
    // The list type: 1 to 6 from the intent, -2 a genre, -3 an id list, -1 none.
    public int listType;
    /**
     * Starts on page 1 with previousTotal 0 and the loading flag set, until the first page comes.
     */
    public boolean isLastPage = false;
    public int currentPage = 1;
    /**
     * While set, the scroll listener starts no load; it is cleared once the adapter's item count
     * grows past previousTotal.
     */
    public boolean isLoading = true;
    public int previousTotal = 0;
    public final int SPAN_COUNT;
    /**
     * Width of one page for appendPage and loadNextMovieBatch, so page n covers indices (n - 1) *
     * 15 up to n * 15 - 1.
     */
    public final int pageSize;
    /**
     * Starts empty here, but onCreate replaces it with the movieIds extra, which is null when the
     * intent has none; loadNextMovieBatch reads its size.
     */
    public List allMovieIds;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread, where the
     * adapters may be notified.
     */
    public final Handler handler;

    public ItemMovieActivity() {
        SPAN_COUNT = 5;
        pageSize = 15;
        allMovieIds = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Forwards the provider id and list unchanged; a null activity throws NullPointerException
     * here.
     */
    public static void callOnMovieIdsReceived(ItemMovieActivity activity, int providerId, List list) {
        activity.onMovieIdsReceived(providerId,
                list);
    }

    /**
     * Same forwarding as callOnMovieIdsReceived, but to onMoviesReceived.
     */
    public static void callOnMoviesReceived(ItemMovieActivity activity, int genreId, List list) {
        activity.onMoviesReceived(genreId,
                list);
    }

    // Static accessors for the loading flag, used from callbacks
    public static boolean isLoading(ItemMovieActivity activity) {
        return activity.isLoading;
    }

    /**
     * Returns the value it was given, so a caller can set and test in one expression.
     */
    public static boolean setLoading(ItemMovieActivity activity,
            boolean loading) {
        activity.isLoading = loading;
        return loading;
    }

    public static int getPreviousTotal(ItemMovieActivity activity) {
        return activity.previousTotal;
    }

    /**
     * Writes isLastPage and returns the stored value, as every setter here does.
     */
    public static boolean setLastPage(ItemMovieActivity a, boolean x) {
        a.isLastPage = x;
        return x;
    }

    /**
     * Stores the item count seen when the last load finished; the scroll listener compares the
     * current count with it.
     */
    public static int setPreviousTotal(ItemMovieActivity activity, int previousTotal) {
        activity.previousTotal = previousTotal;
        return previousTotal;
    }

    /**
     * Post-increment, so the page that was just loaded is returned and the next request reads the
     * following page.
     */
    public static int getAndIncrementPage(ItemMovieActivity a) {
        return a.currentPage++;
    }

    public static Call getCall(ItemMovieActivity activity) {
        return activity.call;
    }

    /**
     * Retry paths store the cloned call here so onDestroy cancels the request that is actually in
     * flight.
     */
    public static Call setCall(ItemMovieActivity activity, Call call) {
        activity.call = call;
        return call;
    }

    /**
     * Delegates to isBlockedMovie, which reparses Defaults.blockMovies on every call.
     */
    public static boolean isBlocked(ItemMovieActivity activity, int movieId) {
        return activity.isBlockedMovie(movieId);
    }

    public static Call getPopularCall(ItemMovieActivity ac) {
        return ac.popularCall;
    }

    public static Call setPopularCall(ItemMovieActivity a, Call call) {
        a.popularCall = call;
        return call;
    }

    public static Call getUpcomingCall(ItemMovieActivity a) {
        return a.upcomingCall;
    }

    public static Call setUpcomingCall(ItemMovieActivity a, Call call) {
        a.upcomingCall = call;
        return call;
    }

    public static Call getTopRatedCall(ItemMovieActivity ac) {
        return ac.topRatedCall;
    }

    public static Call setTopRatedCall(ItemMovieActivity a, Call call) {
        a.topRatedCall = call;
        return call;
    }

    public static Call getProvidersCall(ItemMovieActivity a) {
        return a.providersCall;
    }

    public static Call setProvidersCall(ItemMovieActivity a, Call call) {
        a.providersCall = call;
        return call;
    }

    /**
     * Returns the providerList itself, so caller edits reach the activity.
     */
    public static List getProviderList(ItemMovieActivity activity) {
        return activity.providerList;
    }

    public static WatchProviderAdapter getStreamingAdapter(ItemMovieActivity ac) {
        return ac.streamingAdapter;
    }

    public static int getListType(ItemMovieActivity obj) {
        return obj.listType;
    }

    public static void callAppendPage(ItemMovieActivity obj, List items) {
        obj.appendPage(items);
    }

    public static void callLoadMoviesByCategory(ItemMovieActivity obj, int category) {
        obj.loadMoviesByCategory(category);
    }

    public static void callLoadNextMovieBatch(ItemMovieActivity obj) {
        obj.loadNextMovieBatch();
    }

    public static void callLoadMovieProviders(ItemMovieActivity obj, String movieId, ProvidersCallback callback) {
        obj.loadMovieProviders(movieId, callback);
    }

    public static Handler getHandler(ItemMovieActivity obj) {
        return obj.handler;
    }

    public static List getMovieList(ItemMovieActivity obj) {
        return obj.movieList;
    }

    public static Badge getAdapter(ItemMovieActivity obj) {
        return obj.adapter;
    }

    public static List getAllMovieIds(ItemMovieActivity obj) {
        return obj.allMovieIds;
    }

    /**
     * Throws NumberFormatException when the id is null or not a base-10 int, such as "12a" or a
     * value above 2147483647.
     */
    public static Integer parseId(MovieItem item) {
        return Integer.parseInt(item.getId());
    }

    // Shows the banner of each enabled ad network in the root layout.
    private void loadBanners() {
        // Each flag is checked on its own, so several banners can be added to adLayout, in this
        // order.
        if (Defaults.showAdmobBanners) {
            // Runs after the first load has started in onCreate, and only when the network check
            // passed.
            AdBannerLoader.showGoogleBanner(this, adLayout);
        }
        if (Defaults.showStartappBanners) {
            AdBannerLoader.showStartAppBanner(this, adLayout);
        }
        if (Defaults.showApplovinBannerAds) {
            AdBannerLoader.showAppLovinBanner(this, adLayout);
        }
        if (Defaults.showZenvovelBanners) {
            AdBannerLoader.showZenvovelBanner(this, adLayout);
        }
    }


    /**
     * Sets up the screen in a fixed order: analytics event, list type from the extras, title,
     * views, adapters, scroll listener, then the first load or the no-internet message. The
     * adapters must exist before the listener and the loads touch movieList or providerList.
     * Extras are checked in turn, each able to override listType: type_view_all_movies, then
     * genre_id, then a non-empty movieIds list, so an intent carrying both a genre and ids ends up
     * as type -3.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_movies);
        setSupportActionBar(findViewById(R.id.toolbar));

        // Logs one SELECT_CONTENT event with fixed values each time the activity is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "movies_activity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        // Without the extra, listType stays -1 unless genre_id or movieIds set it below.
        listType = intent.getIntExtra("type_view_all_movies", -1);
        int genreId = intent.getIntExtra("genre_id", -1);
        String genreName = intent.getStringExtra("genre_name");
        // A genre id turns the screen into a genre list whatever type_view_all_movies said;
        // genreName may be null, which would give a title of "null Movies".
        if (genreId != -1) {
            listType = -2;
            setTitle(genreName + " Movies");
        }

        primaryService = ApiClient.getClient(this).create(MovieService.class);

        {
            // getIntegerArrayListExtra returns null when the extra is missing, so allMovieIds can
            // become null here and the null check below must come first.
            allMovieIds = getIntent().getIntegerArrayListExtra("movieIds");
            String categoryName = getIntent().getStringExtra("categoryName");
            if (allMovieIds != null && !allMovieIds.isEmpty()) {
                if (categoryName != null && !categoryName.isEmpty()) {
                    setTitle(categoryName);
                }
                listType = -3;
                // ActivityRunner hands back a boolean: true starts the first batch through
                // updateEmptyState, false shows the no-item message.
                ActivityRunner.run(this, flag -> updateEmptyState(flag));
            }
        }

        // finish only asks the activity to close; onCreate keeps running, and -1 matches no title
        // case and no load case.
        if (listType == -1)
            finish();
        // Types -2 and -3 already set their title above, and type 6 keeps the default title when
        // the provider name is missing.
        switch (listType) {
            case 1:
                setTitle(R.string.now_showing_movies);
                break;
            case 2:
                setTitle(R.string.popular_movies);
                break;
            case 3:
                setTitle(R.string.upcoming_movies);
                break;
            case 4:
                setTitle(R.string.top_rated_movies);
                break;
            case 5:
                setTitle(R.string.movies_providers);
                break;
            case 6: {
                String providerName = intent.getStringExtra("provider_name");
                if (providerName != null) setTitle("Movies On " + providerName);
                break;
            }
        }
        adLayout = findViewById(R.id.adView);
        coordinatorLayout = findViewById(R.id.coordinator_lyt);
        noItemText = findViewById(R.id.tv_noitem);
        recyclerView = findViewById(R.id.recycler_view_view_all);
        movieList = new ArrayList<>();
        providerList = new ArrayList<>();
        // Both adapters are built whatever the type, so the load callbacks can always notify them.
        adapter = new Badge(this, movieList);
        streamingAdapter = new WatchProviderAdapter(this, providerList, true);


        // The provider list (type 5) fills the provider adapter; every other type the movie one.
        recyclerView.setAdapter(listType == 5 ? streamingAdapter : adapter);
        // Three columns; the scroll math below reads counts and positions from this same layout
        // manager.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // visibleItemCount is the number of rows currently laid out, totalItemCount the
                // adapter size, and pastVisibleItems the first visible position.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                // The load in progress is taken as done once the item count grows past the count
                // saved last time; if a load adds no rows, the count never passes previousTotal
                // and isLoading stays set.
                if (isLoading(ItemMovieActivity.this) && (totalItemCount > getPreviousTotal(ItemMovieActivity.this))) {
                    setLoading(ItemMovieActivity.this, false);
                    setPreviousTotal(ItemMovieActivity.this, totalItemCount);
                }
                // Load the next page once the end of the list comes near
                if (!isLoading(ItemMovieActivity.this)) {
                    // Fires when five or fewer items remain below the visible ones, for example 30
                    // items, 12 visible, first visible at 14: 30 - 12 = 18, which is at most 14 +
                    // 5 = 19, so the next page loads.
                    if ((totalItemCount - visibleItemCount) <= (pastVisibleItems + 5)) {
                        if (getListType(ItemMovieActivity.this) == -3) {
                            // For an id list the ActivityRunner check runs again before each
                            // batch, and handleResult loads it only when that check passes.
                            ActivityRunner.run(ItemMovieActivity.this, this::handleResult);
                        } else {
                            callLoadMoviesByCategory(ItemMovieActivity.this, getListType(ItemMovieActivity.this));
                        }
                        // Set after starting the load so further scroll events wait until the item
                        // count grows.
                        setLoading(ItemMovieActivity.this, true);
                    }
                }
            }

            // A false result starts nothing, but isLoading was already set by the caller.
            public final void handleResult(boolean flag) {
                if (flag) {
                    callLoadNextMovieBatch(ItemMovieActivity.this);
                }
            }
        });

        // Without a connection no load starts and only the message is shown; nothing retries
        // later.
        if (new NetworkChecker(this).isNetworkAvailable()) {
            loadMoviesByCategory(listType);
            loadBanners();

        } else {

            // noItemText sits in coordinatorLayout, which is made visible to show it.
            noItemText.setText(getString(R.string.no_internet));

            coordinatorLayout.setVisibility(View.VISIBLE);

        }


    }



    /**
     * Cancels every call field that is set; Retrofit does not invoke onResponse for a call
     * cancelled before its response, so these callbacks stop touching the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
        }
        if (popularCall != null) {
            popularCall.cancel();
        }
        if (upcomingCall != null) {
            upcomingCall.cancel();
        }
        if (topRatedCall != null) {
            topRatedCall.cancel();
        }
        if (providersCall != null) {
            providersCall.cancel();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button; other items fall through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


  // Shows the next page of 15 items; marks the end once no further page remains.
  public final void appendPage(List allMovies) {
    // Slices the full list by currentPage, for example 20 items on page 2 give start 15 and end
    // 20; since 20 is not below 20, isLastPage is set and currentPage stays 2.
    int totalItems = allMovies.size();//get total size of list
    int startIndex = (currentPage - 1) * pageSize;
    int endIndex = Math.min(startIndex + pageSize, totalItems);
    // An empty list on page 1 (start 0, size 0) shows the no-item message; on a later page it just
    // marks the end.
    if (startIndex >= totalItems) {
        if (currentPage == 1) {
            noItemText.setText(getString(R.string.no_item_found));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
        isLastPage = true;
        return;
    }

    // A copy, so later changes to allMovies do not reach movieList through the subList view.
    List pageMovies = new ArrayList<>(allMovies.subList(startIndex, endIndex));

    if (currentPage == 1) {
        // Page 1 replaces earlier rows, so a fresh full list delivered again starts the grid over.
        movieList.clear();
    }

    movieList.addAll(pageMovies);
    adapter.notifyDataSetChanged();

    if (endIndex < totalItems) {
        currentPage++;
    } else {
        isLastPage = true;
    }
}

    /**
     * Looks up a movie's watch providers for the stored region and always answers through the
     * callback exactly once, with an empty list on any failure or error response, so callers
     * counting requests never wait forever.
     */
    public final void loadMovieProviders(String movieId, ProvidersCallback callback) {
        primaryService.getMovieProviders(movieId, LocaleStore.API_KEY).enqueue(new Callback<ContextColors>() {
            @Override
            public void onResponse(Call<ContextColors> call, Response<ContextColors> response) {

                if (response.isSuccessful() && response.body() != null) {
                    // Only the current region's entry is read; a region with no entry leaves the
                    // id list empty.
                    ContextColors.CountryProviders activeCountryProviders =
                            response.body().getCountryProviders(LocaleStore.getRegion(ItemMovieActivity.this));

                     List<Integer> providerIds = new ArrayList<>();
                        // Only flatrate providers count; other offer types in the response are
                        // ignored.
                        if (activeCountryProviders != null && activeCountryProviders.getFlatrate() != null) {

                            for (Provider provider : activeCountryProviders.getFlatrate()) {
                                providerIds.add(provider.getProviderId());
                            }
                        }
                        callback.onProviderIdsFetched(providerIds);

                } else {
                    callback.onProviderIdsFetched(new ArrayList<>());
                }
            }
            @Override
            public void onFailure(Call<ContextColors> call, Throwable t) {
                callback.onProviderIdsFetched(new ArrayList<>());
            }
        });
    }

    // Fetches the details of each listed movie in parallel, keeps the movies whose looked-up
    // id list contains the given id, and hands the kept list on once every request is done.
    public final void fetchMoviesAndFilter(final List<Integer> movieIds, int providerId) {
        // One null slot per id, so each callback can set its own index; set would throw on an
        // empty ArrayList, and the nCopies copy makes the slots writable.
        List<Movie> movieList = new ArrayList<>(Collections.nCopies(movieIds.size(), null));
        // Each request counts down once, whether it succeeds or fails; with an empty id list no
        // request starts and appendPage is never called.
        AtomicInteger remainingToProcess = new AtomicInteger(movieIds.size());
        for (int i3 = 0; i3 < movieIds.size(); i3++) {
            final Integer movieId = movieIds.get(i3);
            String language = LocaleStore.getLanguage(ItemMovieActivity.this);
            // The loop index is copied into a final local so each anonymous callback writes to its
            // own slot.
            final int i4 = i3;
            primaryService.getMovie(movieId, LocaleStore.API_KEY, language).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful() && response.body() != null) {
                        MovieDetails movie = (MovieDetails) response.body();
                        // The counter is decremented only when the provider lookup answers, inside
                        // filterMovie, so the batch waits for both requests of each movie.
                        ItemMovieActivity.callLoadMovieProviders(ItemMovieActivity.this, movieId.toString(), providerIds ->
                                filterMovie(providerId, movie, movieList, i4, remainingToProcess, providerIds));
                    } else {
                        markAsProcessed(remainingToProcess, movieList, i4);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Log.e("fetchMoviesAndFilter", "Error fetching movie details", t);
                    markAsProcessed(remainingToProcess, movieList, i4);
                }

                // Keeps the movie only if the looked-up provider ids contain the requested one,
                // otherwise clears its slot; the last finisher removes the empty slots and posts
                // the list to appendPage.
                public final void filterMovie(int providerId, MovieDetails movie, List<Movie> movieList, int i4, AtomicInteger remainingToProcess, List<Integer> providerIds) {
                    if (providerIds.contains(providerId)) {
                        Movie mapped = Movie.fromMovie(movie, providerIds);
                        synchronized (movieList) {
                            movieList.set(i4, mapped);
                        }
                    } else {
                        synchronized (movieList) {
                            movieList.set(i4, null);
                        }
                    }
                    if (remainingToProcess.decrementAndGet() == 0) {
                        // Safe to compact only here: the count reached zero, so no callback will
                        // write to an index afterwards.
                        movieList.removeIf(Objects::isNull);
                        ItemMovieActivity.getHandler(ItemMovieActivity.this).post(() -> applyList(movieList));
                    }
                }

                // Hands the filtered list to appendPage, which slices the first 15 on page 1.
                public final void applyList(List<Movie> movieList) {
                    ItemMovieActivity.callAppendPage(ItemMovieActivity.this, movieList);
                }

                // Used for error responses and failures of the details request; the slot is left
                // null so the compaction drops it.
                private void markAsProcessed(AtomicInteger remainingToProcess, List<Movie> movieList, int i4) {
                    synchronized (movieList) {
                        movieList.set(i4, null);
                    }
                    if (remainingToProcess.decrementAndGet() == 0) {
                        movieList.removeIf(Objects::isNull);
                        ItemMovieActivity.getHandler(ItemMovieActivity.this).post(() -> submitList(movieList));
                    }
                }

                public final void submitList(List<Movie> movieList) {
                    ItemMovieActivity.callAppendPage(ItemMovieActivity.this, movieList);
                }
            });
        }
    }
	// Loads the details of every movie id and keeps only the movies that carry the given genre.
	public final void fetchMovies(List<Integer> movieIds, int genreId) {
		// Same slot-per-index scheme as fetchMoviesAndFilter: nulls fill the list until each
		// request resolves, and the last one to finish removes the nulls.
		List<Movie> movies = new ArrayList<>(Collections.nCopies(movieIds.size(), null));
		AtomicInteger remainingRequests = new AtomicInteger(movieIds.size());

		for (int i = 0; i < movieIds.size(); i++) {
			Integer movieId = movieIds.get(i);
			final int index = i;
			Call<MovieDetails> movieCall = primaryService.getMovie(movieId, LocaleStore.API_KEY, LocaleStore.getLanguage(this));
			movieCall.enqueue(new Callback<MovieDetails>() {
				@Override
				public void onResponse(Call<MovieDetails> call, Response<MovieDetails> response) {
					if (response.isSuccessful() && response.body() != null) {
						MovieDetails movieDetails = response.body();
						// A movie is kept when any of its genres has the requested id; getGenres
						// must not be null here.
						if (movieDetails.getGenres().stream().anyMatch(g -> g.getGenreId() == genreId)) {
							Movie movie = Movie.fromMovie(movieDetails);
							synchronized (movies) {
								movies.set(index, movie);
							}
						} else {
							synchronized (movies) {
								movies.set(index, null);
							}
						}
						// On this success path appendPage is called directly from the callback,
						// while the failure path posts through the handler.
						if (remainingRequests.decrementAndGet() == 0) {
							movies.removeIf(Objects::isNull);
							ItemMovieActivity.callAppendPage(ItemMovieActivity.this, movies);
						}
					} else {
						markFailed(remainingRequests, movies, index);
					}
				}

				@Override
				public void onFailure(Call<MovieDetails> call, Throwable t) {
					Log.e("fetchMoviesByGenreAndFilter", "Error fetching movie details", t);
					markFailed(remainingRequests, movies, index);
				}

				// Receives the compacted list from markFailed and passes it to appendPage.
				public final void deliverResults(List<Movie> results) {
					ItemMovieActivity.callAppendPage(ItemMovieActivity.this, results);
				}

				// Drops the movie at the given slot and, once every request has finished, posts the remaining movies.
				public final void markFailed(AtomicInteger remaining, List<Movie> movieList, int slot) {
					// Clearing the slot explicitly keeps the rule that every slot is either a
					// movie or null before compaction.
					synchronized (movieList) {
						movieList.set(slot, null);
					}
					if (remaining.decrementAndGet() == 0) {
						movieList.removeIf(Objects::isNull);
						ItemMovieActivity.getHandler(ItemMovieActivity.this).post(() -> deliverResults(movieList));
					}
				}
			});
		}
	}

    // Checks whether the id appears in the comma-separated id list from Defaults.
    public final boolean isBlockedMovie(int movieId) {
        // Splitting "12, 34,x" gives "12", " 34" and "x"; the first two are trimmed and compared,
        // and "x" is skipped because it does not parse.
        String[] parts = Defaults.blockMovies.split(",");
        for (String part : parts) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty() && isInteger(trimmed) && Integer.parseInt(trimmed) == movieId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any text Integer.parseInt accepts counts, including a leading sign such as "-5" or "+5".
     */
    public final boolean isInteger(String value) {
        try {
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Turns the items' string ids into ints, logging and skipping any that do not parse, then
     * filters them by provider.
     */
    public final void onMovieIdsReceived(int providerId, List movies) {
        List movieIds = new ArrayList<>();
        for (MovieItem movie : (List<MovieItem>) movies) {
            try {
                movieIds.add(Integer.parseInt(movie.getId()));
            } catch (NumberFormatException e) {
                Log.e("ItemMovieActivity", "Error parsing movie ID", e);
            }
        }
        fetchMoviesAndFilter(movieIds, providerId);
    }

    /**
     * Unlike onMovieIdsReceived, a single unparseable id makes parseId throw inside the stream and
     * no movie is fetched.
     */
    public final void onMoviesReceived(int genreId, List movies) {
        fetchMovies(((List) movies.stream().map(item -> parseId((MovieItem) item)).collect(Collectors.toList())), genreId);
    }

    /**
     * Called with the boolean from ActivityRunner: true loads the first batch of allMovieIds,
     * false shows the no-item message.
     */
    public final void updateEmptyState(boolean active) {
        if (active) {
            loadNextMovieBatch();
        } else {
            noItemText.setText(getString(R.string.no_item_found));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void loadMoviesByCategory(int category) {
        // While isLastPage is set, no request is started.
        if (isLastPage) {
            return;
        }
        // A new service is created on every call; the other methods here use primaryService
        // instead.
        MovieService apiService = ApiClient.getClient(this).create(MovieService.class);
        // Categories 1 to 4 and 6 page through currentPage; 5 loads once; -2 uses the genre extra;
        // any other value, including -3, starts nothing.
        switch (category) {
            case 1:

                // Cases 1, 6 and -2 all store their call in call, so the latest of them
                // replaces the earlier reference.
                call = apiService.getNowShowingMovies(LocaleStore.API_KEY, LocaleStore.getLanguage(this), currentPage);

                call.enqueue(new Callback<MovieListResponse>() {
                    // One counter per callback object; because the same object is passed to each
                    // retry, the count covers all retries of this page.
                    private int retries;

                    @Override
                    public void onResponse(@NonNull Call<MovieListResponse> call, @NonNull Response<MovieListResponse> response) {
                        // The retry is stored through setCall and enqueued with this same
                        // callback, so its response goes through these checks again.
                        if (!response.isSuccessful()) {
                            // Retries the request up to MAX_RETRIES times on an unsuccessful
                            // response, then gives up
                            if (retries++ < ApiClient.MAX_RETRIES) {
                                // A Retrofit call can be executed only once, so the retry enqueues
                                // a clone of the same request.
                                setCall(ItemMovieActivity.this, call.clone());
                                getCall(ItemMovieActivity.this).enqueue(this);
                            }
                            return;
                        }
                        // A null body ends handling with no list change and no page change.
                        if (response.body() != null) {
                            if (response.body().getResults() != null) {

                                List<Movie> movies = new ArrayList<>();

                                // when enabled, skip movies on the block list
                                boolean skipBlocked = Defaults.contentBlocker;
                                for (Movie movie : response.body().getResults()) {
                                    // A movie is dropped when it is null, has no poster path, or
                                    // is on the block list while the content blocker is on.
                                    if(movie!=null && movie.getPosterPath()!=null && !(skipBlocked && isBlocked(ItemMovieActivity.this, movie.getId()))) {
                                        movies.add(movie);
                                    }
                                }

                            getMovieList(ItemMovieActivity.this).addAll(movies);

                            } else {
                                return;
                            }

                            getAdapter(ItemMovieActivity.this).notifyDataSetChanged();
                            // End of paging is reached when the page number equals the total with
                            // equals, so page 3 of 3 marks the last page while page 2 of 3
                            // keeps paging.
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                setLastPage(ItemMovieActivity.this, true);
                            } else {
                                // Advances to the next page only after this one is shown, so the
                                // next scroll requests the following page.
                                getAndIncrementPage(ItemMovieActivity.this);
                            }
                        }
                    }

                    // Failures are dropped with no retry; the list, the counter and the last-page
                    // flag stay as they were.
                    @Override
                    public void onFailure(@NonNull Call<MovieListResponse> call, @NonNull Throwable t) {
                    }
                });
                break;
            case 2:

                // Same handling as case 1, but the call is kept in popularCall and retried
                // through setPopularCall and getPopularCall.
                popularCall = apiService.getPopularMovies(LocaleStore.API_KEY, LocaleStore.getLanguage(this), currentPage);

                popularCall.enqueue(new Callback<MovieListResponse>() {
                    private int retries;

                    @Override
                    public void onResponse(@NonNull Call<MovieListResponse> call, @NonNull Response<MovieListResponse> response) {
                        if (!response.isSuccessful()) {
                            if (retries++ < ApiClient.MAX_RETRIES) {
                                // Storing the clone keeps popularCall pointing at the request
                                // onDestroy must cancel.
                                setPopularCall(ItemMovieActivity.this, call.clone());
                                getPopularCall(ItemMovieActivity.this).enqueue(this);
                            }
                            return;
                        }

                        if (response.body() != null) {
                            if (response.body().getResults() != null) {

                                List<Movie> movies = new ArrayList<>();

                                boolean skipBlocked = Defaults.contentBlocker;
                                for (Movie movie : response.body().getResults()) {
                                    if(movie!=null && movie.getPosterPath()!=null && !(skipBlocked && isBlocked(ItemMovieActivity.this, movie.getId()))) {
                                        movies.add(movie);
                                    }
                                }
                                
                                getMovieList(ItemMovieActivity.this).addAll(movies);

                            } else {
                                return;
                            }

                            getAdapter(ItemMovieActivity.this).notifyDataSetChanged();
                            // Integer comparison with equals, so a page equal to the total marks
                            // the last page, as in case 1.
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                setLastPage(ItemMovieActivity.this, true);
                            } else {
                                getAndIncrementPage(ItemMovieActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MovieListResponse> call, @NonNull Throwable t) {
                    }
                });
                break;
            case 3:

                // Same handling as case 1, but the call is kept in upcomingCall and retried through
                // setUpcomingCall and getUpcomingCall.
                upcomingCall = apiService.getUpcomingMovies(LocaleStore.API_KEY, LocaleStore.getLanguage(this), currentPage);

                upcomingCall.enqueue(new Callback<MovieListResponse>() {
                    private int retries;

                    @Override
                    public void onResponse(@NonNull Call<MovieListResponse> call, @NonNull Response<MovieListResponse> response) {
                        if (!response.isSuccessful()) {
                            if (retries++ < ApiClient.MAX_RETRIES) {
                                // Storing the clone keeps upcomingCall pointing at the live
                                // request.
                                setUpcomingCall(ItemMovieActivity.this, call.clone());
                                getUpcomingCall(ItemMovieActivity.this).enqueue(this);
                            }
                            return;
                        }

                        if (response.body() != null) {
                            if (response.body().getResults() != null) {

                                List<Movie> movies = new ArrayList<>();

                                boolean skipBlocked = Defaults.contentBlocker;
                                for (Movie movie : response.body().getResults()) {
                                    if(movie!=null && movie.getPosterPath()!=null && !(skipBlocked && isBlocked(ItemMovieActivity.this, movie.getId()))) {
                                        movies.add(movie);
                                    }
                                }
                                
                                getMovieList(ItemMovieActivity.this).addAll(movies);

                            } else {
                                return;
                            }

                            getAdapter(ItemMovieActivity.this).notifyDataSetChanged();
                            // The same last-page test as case 1 applies to the upcoming list.
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                setLastPage(ItemMovieActivity.this, true);
                            } else {
                                getAndIncrementPage(ItemMovieActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MovieListResponse> call, @NonNull Throwable t) {
                    }
                });
                break;
            case 4:

                // Same handling as case 1, but the call is kept in topRatedCall and retried through
                // setTopRatedCall and getTopRatedCall.
                topRatedCall = apiService.getTopRatedMovies(LocaleStore.API_KEY, LocaleStore.getLanguage(this), currentPage);

                topRatedCall.enqueue(new Callback<MovieListResponse>() {
                    private int retries;

                    @Override
                    public void onResponse(@NonNull Call<MovieListResponse> call, @NonNull Response<MovieListResponse> response) {
                        if (!response.isSuccessful()) {
                            if (retries++ < ApiClient.MAX_RETRIES) {
                                // Storing the clone keeps topRatedCall pointing at the live
                                // request.
                                setTopRatedCall(ItemMovieActivity.this, call.clone());
                                getTopRatedCall(ItemMovieActivity.this).enqueue(this);
                            }
                            return;
                        }

                        if (response.body() != null) {
                            if (response.body().getResults() != null) {

                                List<Movie> movies = new ArrayList<>();

                                boolean skipBlocked = Defaults.contentBlocker;
                                for (Movie movie : response.body().getResults()) {
                                    if(movie!=null && movie.getPosterPath()!=null && !(skipBlocked && isBlocked(ItemMovieActivity.this, movie.getId()))) {
                                        movies.add(movie);
                                    }
                                }
                                
                                getMovieList(ItemMovieActivity.this).addAll(movies);
                            } else {
                                return;
                            }

                            getAdapter(ItemMovieActivity.this).notifyDataSetChanged();
                            // The same last-page test as case 1 applies to the top-rated list.
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                setLastPage(ItemMovieActivity.this, true);
                            } else {
                                getAndIncrementPage(ItemMovieActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MovieListResponse> call, @NonNull Throwable t) {
                    }
                });
                break;
            case 5:

                // Providers take the region but no page, so this case never reads currentPage.
                providersCall = apiService.getMoviesProviders(LocaleStore.API_KEY, LocaleStore.getLanguage(this), LocaleStore.getRegion(this));

                providersCall.enqueue(new Callback<MovieResponse>() {
                    private int retries;

                    @Override
                    public void onResponse(@NonNull Call<MovieResponse> call, @NonNull Response<MovieResponse> response) {
                        if (!response.isSuccessful()) {
                            if (retries++ < ApiClient.MAX_RETRIES) {
                                // Storing the clone keeps providersCall pointing at the live
                                // request.
                                setProvidersCall(ItemMovieActivity.this, call.clone());
                                getProvidersCall(ItemMovieActivity.this).enqueue(this);
                            }
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getResults() == null) {
                            return;
                        }

                        // Only providers with both a name and a logo path are kept.
                        for(Provider movie : response.body().getResults()) {
                            if(movie !=null && movie.getProviderName()!=null && movie.getLogoPath()!=null) {
                                getProviderList(ItemMovieActivity.this).add(movie);
                            }
                        }

                        // Provider rows feed getStreamingAdapter, not the movie adapter used by the
                        // other cases.
                        getStreamingAdapter(ItemMovieActivity.this).notifyDataSetChanged();
                        // The providers come in one list, so it is also the end of the list.
                        setLastPage(ItemMovieActivity.this, true);
                    }

                    @Override
                    public void onFailure(@NonNull Call<MovieResponse> call, @NonNull Throwable t) {
                    }
                });
                break;
            case 6:
                // Missing extras end this case with nothing loaded and isLoading left as it was.
                if (getIntent() == null) {
                    return;
                }

                // The provider to list; -1 means the extra is absent.
                final int watchProviderId = getIntent().getIntExtra("provider_id", -1);

                // Without a provider id no request is made, and the title set in onCreate stays.
                if (watchProviderId == -1) {
                    return;
                }

                // With useLocalDatabase set, rows come from the local database. The break skips the network
                // request, so currentPage and the page checks play no part on this path.
                if (Defaults.useLocalDatabase) {
                    /* fetch from local database */
                    AppDatabase.getInstance(this).getMovieDao().getAllMovies()
                            .observe(this, result -> callOnMovieIdsReceived(this, watchProviderId, (List) result));
                    break;
                }

                // Results are sorted by popularity and limited to the region and the chosen
                // provider, one page at a time.
                call = apiService.getMoviesByNetworks(LocaleStore.API_KEY, LocaleStore.getLanguage(this), "popularity.desc", watchProviderId, LocaleStore.getRegion(this), currentPage);

                call.enqueue(new Callback<MovieListResponse>() {
                    private int retries;

                    @Override
                    public void onResponse(@NonNull Call<MovieListResponse> call, @NonNull Response<MovieListResponse> response) {
                        if (!response.isSuccessful()) {
                            if (retries++ < ApiClient.MAX_RETRIES) {
                                // Retries of this case go through call as well, sharing it with
                                // cases 1 and -2.
                                setCall(ItemMovieActivity.this, call.clone());
                                getCall(ItemMovieActivity.this).enqueue(this);
                            }
                            return;
                        }
                        if (response.body() != null) {
                            if (response.body().getResults() != null) {
                                
                                List<Movie> movies = new ArrayList<>();

                                boolean skipBlocked = Defaults.contentBlocker;
                                for (Movie movie : response.body().getResults()) {
                                    if(movie!=null && movie.getPosterPath()!=null && !(skipBlocked && isBlocked(ItemMovieActivity.this, movie.getId()))) {
                                        movies.add(movie);
                                    }
                                }
                                
                                getMovieList(ItemMovieActivity.this).addAll(movies);

                            } else {
                                return;
                            }

                            getAdapter(ItemMovieActivity.this).notifyDataSetChanged();
                            // The same last-page test as case 1 applies to the provider's movie
                            // list.
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                setLastPage(ItemMovieActivity.this, true);
                            } else {
                                getAndIncrementPage(ItemMovieActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<MovieListResponse> call, @NonNull Throwable t) {
                    }
                });
                break;
            case -2:
                // Read again from the intent, since onCreate kept only the list type.
                final int genreId = getIntent().getIntExtra("genre_id", -1);
                if (genreId == -1) {
                    return;
                }

                // The local path observes every stored movie and filters by genre through
                // callOnMoviesReceived; LiveData calls the observer again whenever the stored rows
                // change.
                if (Defaults.useLocalDatabase) {
                    /* fetch from local database */
                    AppDatabase.getInstance(this).getMovieDao().getAllMovies()
                            .observe(this, result -> callOnMoviesReceived(this, genreId, (List) result));
                } else {
                    /* fetch from network */
                    call = apiService.getMoviesByGenre(LocaleStore.API_KEY, LocaleStore.getLanguage(this), "popularity.desc", genreId, LocaleStore.getRegion(this), currentPage);

                    // Same handling as case 1, but results are fetched by genre, region and
                    // popularity order.
                    call.enqueue(new Callback<MovieListResponse>() {
                        private int retries;

                        @Override
                        public void onResponse(@NonNull Call<MovieListResponse> call, @NonNull Response<MovieListResponse> response) {
                            if (!response.isSuccessful()) {
                                if (retries++ < ApiClient.MAX_RETRIES) {
                                    // The retry clone replaces call, as in cases 1 and 6.
                                    setCall(ItemMovieActivity.this, call.clone());
                                    getCall(ItemMovieActivity.this).enqueue(this);
                                }
                                return;
                            }
                            if (response.body() != null) {
                                if (response.body().getResults() != null) {
                                    List<Movie> movies = new ArrayList<>();

                                    boolean skipBlocked = Defaults.contentBlocker;
                                    for (Movie movie : response.body().getResults()) {
                                        if(movie!=null && movie.getPosterPath()!=null && !(skipBlocked && isBlocked(ItemMovieActivity.this, movie.getId()))) {
                                            movies.add(movie);
                                        }
                                    }
                                    getMovieList(ItemMovieActivity.this).addAll(movies);
                                } else {
                                    return;
                                }

                                getAdapter(ItemMovieActivity.this).notifyDataSetChanged();
                                if (response.body().getPage().equals(response.body().getTotalPages())) {
                                    setLastPage(ItemMovieActivity.this, true);
                                } else {
                                    getAndIncrementPage(ItemMovieActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<MovieListResponse> call, @NonNull Throwable t) {
                            // Only this case logs a failure; the list and the page counter stay
                            // unchanged.
                            t.printStackTrace();
                        }
                    });
                }
                break;
        }
    }

    // Loads the next page of the category's movies: fetches each movie's details, stores them,
    // and adds them to the movie list in allMovieIds order once every request has finished.
    public final void loadNextMovieBatch() {
        // A page sets isLastPage once its end index reaches the list size, so later scrolls do
        // nothing here.
        if (isLastPage) return;

        // Pages are 15 entries wide: currentPage 3 covers indices 30 to 44, and endIndex is capped
        // at allMovieIds.size(), so a last page of 37 entries stops at 37.
        int startIndex = (currentPage - 1) * pageSize;
        int endIndex = Math.min(startIndex + pageSize, allMovieIds.size());

        // Past the end, isLastPage is set and left true, so every later call returns at the first
        // check.
        if (startIndex >= allMovieIds.size()) {
            isLastPage = true;
            return;
        }

        // Counts down once per request; the last one to finish shows the batch.
        AtomicInteger requestCount = new AtomicInteger(endIndex - startIndex);
        // Keyed by movie id, so a repeated id in the same page yields one entry; puts are also
        // wrapped in synchronized(map).
        Map movieMap = Collections.synchronizedMap(new HashMap<Integer, Movie>());

        for (int i = startIndex; i < endIndex; i++) {
            // allMovieIds holds the intent's ids in the order they should appear on screen.
            Integer movieId = (Integer) allMovieIds.get(i);

            primaryService.getMovie(
                    movieId,
                    LocaleStore.API_KEY,
                    LocaleStore.getLanguage(this)
            ).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful() && response.body() != null) {
                        MovieDetails movieDetails = (MovieDetails) response.body();

                        // This request counts down only after callLoadMovieProviders hands back the
                        // provider ids, inside storeMovie.
                        callLoadMovieProviders(ItemMovieActivity.this, movieId.toString(), providerIds -> {
                            storeMovie(movieDetails, movieMap, movieId, requestCount, endIndex, providerIds);
                        });
                    } else {
                        // An error response counts down without adding an entry, so the page shows
                        // fewer movies.
                        onSingleFetchDone();
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    Log.e("ItemMovieActivity", "Error fetching movie details for ID: " + movieId, t);
                    onSingleFetchDone();
                }

                // The last request to finish posts the sort and append to the main thread.
                public final void onSingleFetchDone() {
                    if (requestCount.decrementAndGet() == 0) {
                        getHandler(ItemMovieActivity.this).post(() -> sortAndShow(movieMap, endIndex));
                    }
                }

                // Position of the movie in allMovieIds; an id not found gives -1 and sorts first.
                public final int orderOf(Movie movie) {
                    return getAllMovieIds(ItemMovieActivity.this).indexOf(movie.getId());
                }

                // Sorts the collected movies by their position in allMovieIds, appends them, then
                // either marks the end or moves currentPage on; reached when the last request to
                // finish was an error or failure.
                public final void sortAndShow(Map map, int endIndex) {
                    // Callbacks finish in any order; sorting by position in getAllMovieIds restores the
                    // list order.
                    List<Movie> ordered = (List<Movie>) map.values().stream()
                            .sorted(Comparator.comparingInt((Movie m) -> orderOf(m)))
                            .collect(Collectors.toList());

                    getMovieList(ItemMovieActivity.this).addAll(ordered);
                    getAdapter(ItemMovieActivity.this).notifyDataSetChanged();

                    // Reaching the end of getAllMovieIds sets the last page; otherwise the counter advances
                    // for the next page.
                    if (endIndex >= getAllMovieIds(ItemMovieActivity.this).size()) {
                        setLastPage(ItemMovieActivity.this, true);
                    } else {
                        getAndIncrementPage(ItemMovieActivity.this);
                    }
                }

                // Same lookup as orderOf, used by sortAndShowPartial.
                public final int positionOf(Movie movie) {
                    return getAllMovieIds(ItemMovieActivity.this).indexOf(movie.getId());
                }

                // Same steps as sortAndShow; reached when the last request to finish was a
                // success, through storeMovie.
                public final void sortAndShowPartial(Map map, int endIndex) {
                    List<Movie> ordered = (List<Movie>) map.values().stream()
                            .sorted(Comparator.comparingInt((Movie m) -> positionOf(m)))
                            .collect(Collectors.toList());

                    getMovieList(ItemMovieActivity.this).addAll(ordered);
                    getAdapter(ItemMovieActivity.this).notifyDataSetChanged();

                    if (endIndex >= getAllMovieIds(ItemMovieActivity.this).size()) {
                        setLastPage(ItemMovieActivity.this, true);
                    } else {
                        getAndIncrementPage(ItemMovieActivity.this);
                    }
                }

                // Builds the movie with its provider ids, stores it under its id and, if it was
                // the last outstanding request, posts the sorted append for this page.
                public final void storeMovie(MovieDetails movieDetails, Map map, Integer movieId, AtomicInteger requestCount, int endIndex, List providerIds) {
                    Movie item = Movie.fromMovie(movieDetails, providerIds);
                    synchronized (map) {
                        map.put(movieId, item);
                    }

                    // The shared counter covers both paths, so whichever path finishes last shows
                    // the page exactly once.
                    if (requestCount.decrementAndGet() == 0) {
                        getHandler(ItemMovieActivity.this).post(() -> sortAndShowPartial(map, endIndex));
                    }
                }
            });
        }
    }

}
