package com.vallevex.showtimehub.activities;

import android.util.Log;

import base.BaseActivity;
import model.Movie;
import model.MovieDetails;
import network.ApiCall;
import network.ApiCallback;
import network.Response2;
import app.config.LocaleStore;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public class ItemMovieActivity extends BaseActivity {

    // Loads the next page of favorite movies: fetches each movie's details, stores them,
    // and adds them to the movie list in favorites order once every request has finished.
    public final void loadNextMovieBatch() {
        if (loading) return;

        // Pages are 15 entries wide: currentPage 3 covers indices 30 to 44, and endIndex is capped
        // at favorites.size(), so a last page of 37 entries stops at 37.
        int startIndex = (currentPage - 1) * 15;
        int endIndex = Math.min(startIndex + 15, favorites.size());

        // Past the end, loading is set and left true, so every later call returns at the first
        // check.
        if (startIndex >= favorites.size()) {
            loading = true;
            return;
        }

        // Counts down once per request; the last one to finish shows the batch.
        AtomicInteger requestCount = new AtomicInteger(endIndex - startIndex);
        // Callbacks write here concurrently; entries are keyed by movie id, so a repeated id keeps
        // only one movie.
        Map movieMap = Collections.synchronizedMap(new HashMap<Integer, Movie>());

        for (int i = startIndex; i < endIndex; i++) {
            Integer movieId = (Integer) favorites.get(i);

            settings.getMovie(
                    movieId,
                    LocaleStore.PREFS_NAME,
                    LocaleStore.getLanguage(this)
            ).enqueue(new ApiCallback() {
                @Override
                public void onResponse(ApiCall call, Response2 response) {
                    if (response.isSuccessful() && response.body() != null) {
                        MovieDetails movieDetails = (MovieDetails) response.body();

                        // This request counts down only after showMessage hands back credits,
                        // inside storeMovie.
                        showMessage(ItemMovieActivity.this, movieId.toString(), credits -> {
                            storeMovie(movieDetails, movieMap, movieId, requestCount, endIndex, credits);
                        });
                    } else {
                        // Unsuccessful or empty responses still count down, so the batch is shown
                        // without them.
                        onSingleFetchDone();
                    }
                }

                @Override
                public void onFailure(ApiCall call, Throwable t) {
                    Log.e("ItemMovieActivity", "Error fetching movie details for ID: " + movieId, t);
                    onSingleFetchDone();
                }

                public final void onSingleFetchDone() {
                    if (requestCount.decrementAndGet() == 0) {
                        // List and adapter changes are posted to this handler rather than made on
                        // the callback thread.
                        getHandler(ItemMovieActivity.this).post(() -> sortAndShow(movieMap, endIndex));
                    }
                }

                public final int orderOf(Movie movie) {
                    return getGenres(ItemMovieActivity.this).indexOf(movie.getId());
                }

                public final void sortAndShow(Map map, int endIndex) {
                    // Callbacks finish in any order; sorting by position in getGenres restores the
                    // list order.
                    List<Movie> ordered = (List<Movie>) map.values().stream()
                            .sorted(Comparator.comparingInt((Movie m) -> orderOf(m)))
                            .collect(Collectors.toList());

                    getMovieList(ItemMovieActivity.this).addAll(ordered);
                    getDataSource(ItemMovieActivity.this).notifyDataSetChanged();

                    // Reaching the end of getGenres sets expanded; otherwise the counter advances
                    // for the next page.
                    if (endIndex >= getGenres(ItemMovieActivity.this).size()) {
                        setExpanded(ItemMovieActivity.this, true);
                    } else {
                        getAndIncrementCounter(ItemMovieActivity.this);
                    }
                }

                public final int positionOf(Movie movie) {
                    return getGenres(ItemMovieActivity.this).indexOf(movie.getId());
                }

                public final void sortAndShowPartial(Map map, int endIndex) {
                    List<Movie> ordered = (List<Movie>) map.values().stream()
                            .sorted(Comparator.comparingInt((Movie m) -> positionOf(m)))
                            .collect(Collectors.toList());

                    getMovieList(ItemMovieActivity.this).addAll(ordered);
                    getDataSource(ItemMovieActivity.this).notifyDataSetChanged();

                    if (endIndex >= getGenres(ItemMovieActivity.this).size()) {
                        setExpanded(ItemMovieActivity.this, true);
                    } else {
                        getAndIncrementCounter(ItemMovieActivity.this);
                    }
                }

                public final void storeMovie(MovieDetails movieDetails, Map map, Integer movieId, AtomicInteger requestCount, int endIndex, List credits) {
                    Movie item = Movie.fromMovie(movieDetails, credits);
                    synchronized (map) {
                        map.put(movieId, item);
                    }

                    // decrementAndGet reaches zero for exactly one request, so each batch is shown
                    // once.
                    if (requestCount.decrementAndGet() == 0) {
                        getHandler(ItemMovieActivity.this).post(() -> sortAndShowPartial(map, endIndex));
                    }
                }
            });
        }
    }

}
