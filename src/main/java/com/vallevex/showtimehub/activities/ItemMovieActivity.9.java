package com.vallevex.showtimehub.activities;
import com.vallevex.showtimehub.database.room.AppDatabase;

import androidx.annotation.NonNull;

import app.api.ApiClient;
import app.api.MovieService;

import app.util2.Defaults;

import http.Call2;
import http.Callback2;
import http.Response2;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import app.config.LocaleStore;

import models.Movie;
import models.MovieListResponse;
import models.MovieListResponse2;
import models.MovieListResponse3;
import models.MovieListResponse4;

import providers.MovieResponse;
import providers.Provider;

public class ItemMovieActivity extends BaseActivity {

    /**
     * Loads one page for a category code: 1 to 4 are fixed lists, 5 loads providers, 6 filters by
     * the provider_id extra and -2 by the genre_id extra. Any other code does nothing.
     */
    public final void loadMoviesByCategory(int category) {
        // While loading is set, no request is started.
        if (loading) {
            return;
        }
        MovieService apiService = ApiClient.getClient(this).create(MovieService.class);
        switch (category) {
            case 1:

                // Cases 1, 6 and -2 all store their call in progressDialog, so the latest of them
                // replaces the earlier reference.
                progressDialog = apiService.getNowShowingMovies(LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this), currentPage);

                progressDialog.enqueue(new Callback2<MovieListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call2<MovieListResponse> call, @NonNull Response2<MovieListResponse> response) {
                        // The retry is stored through setCurrentStatus and enqueued with this same
                        // callback, so its response goes through these checks again.
                        if (!response.isSuccessful()) {
                            // retry the same request
                            setCurrentStatus(ItemMovieActivity.this, call.clone());
                            getCurrentStatus(ItemMovieActivity.this).enqueue(this);
                            return;
                        }
                        if (response.body() != null) {
                            // Null results return before the adapter is notified, so the page
                            // counter is left unchanged. An empty list still notifies and
                            // advances.
                            if (response.body().getResults() != null) {

                                List<Movie> movies = new ArrayList<>();

                                // when enabled, skip movies that are already listed
                                boolean checkDuplicates = Defaults.flagA16;
                                for (Movie movie : response.body().getResults()) {
                                    // Ids are checked against the list as it stood before this
                                    // page, so two copies of one id inside the same page both pass
                                    // the check.
                                    if(movie!=null && movie.getPosterPath()!=null && !(checkDuplicates && hasItemAt(ItemMovieActivity.this, movie.getId()))) {
                                        movies.add(movie);
                                    }
                                }

                            // Filtered movies go at the end of the shared list, after those from
                            // earlier pages.
                            getMovieList(ItemMovieActivity.this).addAll(movies);

                            } else {
                                return;
                            }

                            // Notified after the append so the adapter sees the new rows, even
                            // when this page added none.
                            getDataSource(ItemMovieActivity.this).notifyDataSetChanged();
                            // End of paging is reached when the page number equals the total with
                            // equals, so page 3 of 3 marks the list as expanded while page 2 of 3
                            // keeps paging.
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                setExpanded(ItemMovieActivity.this, true);
                            } else {
                                // Reached only while pages remain; after the last page the counter
                                // is left as it was.
                                getAndIncrementCounter(ItemMovieActivity.this);
                            }
                        }
                    }

                    // Failures are dropped with no retry; the list, the counter and the expanded
                    // flag stay as they were.
                    @Override
                    public void onFailure(@NonNull Call2<MovieListResponse> call, @NonNull Throwable t) {
                    }
                });
                break;
            case 2:

                // Same handling as case 1, but the call is kept in dialogBuilder and retried
                // through setHeader and getHeader.
                dialogBuilder = apiService.getPopularMovies(LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this), currentPage);

                dialogBuilder.enqueue(new Callback2<MovieListResponse2>() {
                    @Override
                    public void onResponse(@NonNull Call2<MovieListResponse2> call, @NonNull Response2<MovieListResponse2> response) {
                        if (!response.isSuccessful()) {
                            setHeader(ItemMovieActivity.this, call.clone());
                            getHeader(ItemMovieActivity.this).enqueue(this);
                            return;
                        }

                        if (response.body() != null) {
                            if (response.body().getResults() != null) {

                                List<Movie> movies = new ArrayList<>();

                                boolean checkDuplicates = Defaults.flagA16;
                                for (Movie movie : response.body().getResults()) {
                                    if(movie!=null && movie.getPosterPath()!=null && !(checkDuplicates && hasItemAt(ItemMovieActivity.this, movie.getId()))) {
                                        movies.add(movie);
                                    }
                                }
                                
                                getMovieList(ItemMovieActivity.this).addAll(movies);

                            } else {
                                return;
                            }

                            getDataSource(ItemMovieActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                setExpanded(ItemMovieActivity.this, true);
                            } else {
                                getAndIncrementCounter(ItemMovieActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call2<MovieListResponse2> call, @NonNull Throwable t) {
                    }
                });
                break;
            case 3:

                // Same handling as case 1, but the call is kept in flagA1 and retried through
                // setFooter and getFooter.
                flagA1 = apiService.getUpcomingMovies(LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this), currentPage);

                flagA1.enqueue(new Callback2<MovieListResponse3>() {
                    @Override
                    public void onResponse(@NonNull Call2<MovieListResponse3> call, @NonNull Response2<MovieListResponse3> response) {
                        if (!response.isSuccessful()) {
                            setFooter(ItemMovieActivity.this, call.clone());
                            getFooter(ItemMovieActivity.this).enqueue(this);
                            return;
                        }

                        if (response.body() != null) {
                            if (response.body().getResults() != null) {

                                List<Movie> movies = new ArrayList<>();

                                boolean checkDuplicates = Defaults.flagA16;
                                for (Movie movie : response.body().getResults()) {
                                    if(movie!=null && movie.getPosterPath()!=null && !(checkDuplicates && hasItemAt(ItemMovieActivity.this, movie.getId()))) {
                                        movies.add(movie);
                                    }
                                }
                                
                                getMovieList(ItemMovieActivity.this).addAll(movies);

                            } else {
                                return;
                            }

                            getDataSource(ItemMovieActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                setExpanded(ItemMovieActivity.this, true);
                            } else {
                                getAndIncrementCounter(ItemMovieActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call2<MovieListResponse3> call, @NonNull Throwable t) {
                    }
                });
                break;
            case 4:

                // Same handling as case 1, but the call is kept in flagA2 and retried through
                // setBanner and getBanner.
                flagA2 = apiService.getTopRatedMovies(LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this), currentPage);

                flagA2.enqueue(new Callback2<MovieListResponse4>() {
                    @Override
                    public void onResponse(@NonNull Call2<MovieListResponse4> call, @NonNull Response2<MovieListResponse4> response) {
                        if (!response.isSuccessful()) {
                            setBanner(ItemMovieActivity.this, call.clone());
                            getBanner(ItemMovieActivity.this).enqueue(this);
                            return;
                        }

                        if (response.body() != null) {
                            if (response.body().getResults() != null) {

                                List<Movie> movies = new ArrayList<>();

                                boolean checkDuplicates = Defaults.flagA16;
                                for (Movie movie : response.body().getResults()) {
                                    if(movie!=null && movie.getPosterPath()!=null && !(checkDuplicates && hasItemAt(ItemMovieActivity.this, movie.getId()))) {
                                        movies.add(movie);
                                    }
                                }
                                
                                getMovieList(ItemMovieActivity.this).addAll(movies);
                            } else {
                                return;
                            }

                            getDataSource(ItemMovieActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                setExpanded(ItemMovieActivity.this, true);
                            } else {
                                getAndIncrementCounter(ItemMovieActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call2<MovieListResponse4> call, @NonNull Throwable t) {
                    }
                });
                break;
            case 5:

                // Providers take the region but no page, so this case never reads currentPage and
                // never marks an end of list.
                flagA3 = apiService.getMoviesProviders(LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this), LocaleStore.getRegion(this));

                flagA3.enqueue(new Callback2<MovieResponse>() {
                    @Override
                    public void onResponse(@NonNull Call2<MovieResponse> call, @NonNull Response2<MovieResponse> response) {
                        if (!response.isSuccessful()) {
                            setPoster(ItemMovieActivity.this, call.clone());
                            getPoster(ItemMovieActivity.this).enqueue(this);
                            return;
                        }
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getResults() == null) {
                            return;
                        }

                        // Only providers with both a name and a logo path are kept. No id check
                        // applies, so each call appends the whole result again.
                        for(Provider movie : response.body().getResults()) {
                            if(movie !=null && movie.getProviderName()!=null && movie.getLogoPath()!=null) {
                                getItems(ItemMovieActivity.this).add(movie);
                            }
                        }

                        // Provider rows feed getDetailView, not the movie adapter used by the
                        // other cases.
                        getDetailView(ItemMovieActivity.this).notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(@NonNull Call2<MovieResponse> call, @NonNull Throwable t) {
                    }
                });
                break;
            case 6:
                if (getIntent() == null) {
                    return;
                }

                // -1 is the default when the extra is missing, so it stands for no provider, and
                // an id of -1 can never be requested.
                final int watchProviderId = getIntent().getIntExtra("provider_id", -1);

                if (watchProviderId == -1) {
                    return;
                }

                // With flagA20 set, rows come from the local database. The break skips the network
                // request, so currentPage and the page checks play no part on this path.
                if (Defaults.flagA20) {
                    /* fetch from local database */
                    AppDatabase.getInstance(this).movieDao().getMovies()
                            .observe(this, result -> showCachedProviderMovies(this, watchProviderId, (List) result));
                    break;
                }

                // Results are sorted by popularity, highest first, and limited to the given
                // provider and region.
                progressDialog = apiService.getMoviesByNetworks(LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this), "popularity.desc", watchProviderId, LocaleStore.getRegion(this), currentPage);

                progressDialog.enqueue(new Callback2<MovieListResponse>() {
                    @Override
                    public void onResponse(@NonNull Call2<MovieListResponse> call, @NonNull Response2<MovieListResponse> response) {
                        if (!response.isSuccessful()) {
                            setCurrentStatus(ItemMovieActivity.this, call.clone());
                            getCurrentStatus(ItemMovieActivity.this).enqueue(this);
                            return;
                        }
                        if (response.body() != null) {
                            if (response.body().getResults() != null) {
                                
                                List<Movie> movies = new ArrayList<>();

                                boolean checkDuplicates = Defaults.flagA16;
                                for (Movie movie : response.body().getResults()) {
                                    if(movie!=null && movie.getPosterPath()!=null && !(checkDuplicates && hasItemAt(ItemMovieActivity.this, movie.getId()))) {
                                        movies.add(movie);
                                    }
                                }
                                
                                getMovieList(ItemMovieActivity.this).addAll(movies);

                            } else {
                                return;
                            }

                            getDataSource(ItemMovieActivity.this).notifyDataSetChanged();
                            if (response.body().getPage().equals(response.body().getTotalPages())) {
                                setExpanded(ItemMovieActivity.this, true);
                            } else {
                                getAndIncrementCounter(ItemMovieActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call2<MovieListResponse> call, @NonNull Throwable t) {
                    }
                });
                break;
            case -2:
                // As with provider_id, -1 means the extra was absent and ends the call.
                final int genreId = getIntent().getIntExtra("genre_id", -1);
                if (genreId == -1) {
                    return;
                }

                // Same switch as case 6: the cached rows are filtered by genre instead of fetching
                // a page.
                if (Defaults.flagA20) {
                    /* fetch from local database */
                    AppDatabase.getInstance(this).movieDao().getMovies()
                            .observe(this, result -> showCachedGenreMovies(this, genreId, (List) result));
                } else {
                    /* fetch from network */
                    progressDialog = apiService.getMoviesByGenre(LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this), "popularity.desc", genreId, LocaleStore.getRegion(this), currentPage);

                    progressDialog.enqueue(new Callback2<MovieListResponse>() {
                        @Override
                        public void onResponse(@NonNull Call2<MovieListResponse> call, @NonNull Response2<MovieListResponse> response) {
                            if (!response.isSuccessful()) {
                                setCurrentStatus(ItemMovieActivity.this, call.clone());
                                getCurrentStatus(ItemMovieActivity.this).enqueue(this);
                                return;
                            }
                            if (response.body() != null) {
                                if (response.body().getResults() != null) {
                                    List<Movie> movies = new ArrayList<>();

                                    boolean checkDuplicates = Defaults.flagA16;
                                    for (Movie movie : response.body().getResults()) {
                                        if(movie!=null && movie.getPosterPath()!=null && !(checkDuplicates && hasItemAt(ItemMovieActivity.this, movie.getId()))) {
                                            movies.add(movie);
                                        }
                                    }
                                    getMovieList(ItemMovieActivity.this).addAll(movies);
                                } else {
                                    return;
                                }

                                getDataSource(ItemMovieActivity.this).notifyDataSetChanged();
                                if (response.body().getPage().equals(response.body().getTotalPages())) {
                                    setExpanded(ItemMovieActivity.this, true);
                                } else {
                                    getAndIncrementCounter(ItemMovieActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call2<MovieListResponse> call, @NonNull Throwable t) {
                            // Only this failure handler prints the stack trace; the other cases
                            // ignore failures silently.
                            t.printStackTrace();
                        }
                    });
                }
                break;
        }
    }
}
