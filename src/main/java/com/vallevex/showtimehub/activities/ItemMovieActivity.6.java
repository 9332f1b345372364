package com.vallevex.showtimehub.activities;

import android.util.Log;

import base.BaseActivity;

import app.config.LocaleStore;

import model.Movie;
import model.MovieDetails;

import network.ApiCall;
import network.ApiCallback;
import network.Response2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class ItemMovieActivity extends BaseActivity {

    // Fetches the details of each listed movie in parallel, keeps the movies whose looked-up
    // id list contains the given id, and hands the kept list on once every request is done.
    public final void fetchMoviesAndFilter(final List<Integer> movieIds, int i) {
        // Pre-filled with one null slot per id, so each callback writes its own index and the
        // input order survives any completion order. Empty slots are dropped at the end.
        List<Movie> movieList = new ArrayList<>(Collections.nCopies(movieIds.size(), null));
        // Counts outstanding requests. Every outcome (kept, rejected, unsuccessful or failed) must
        // decrement it exactly once, or the list is never delivered. With an empty id list nothing
        // is ever posted.
        AtomicInteger remainingToProcess = new AtomicInteger(movieIds.size());
        for (int i3 = 0; i3 < movieIds.size(); i3++) {
            final Integer movieId = movieIds.get(i3);
            String language = LocaleStore.getLanguage(ItemMovieActivity.this);
            final int i4 = i3;
            va3api.getMovie(movieId, LocaleStore.PREFS_NAME, language).enqueue(new ApiCallback() {
                @Override
                public void onResponse(ApiCall call, Response2 response) {
                    if (response.isSuccessful() && response.body() != null) {
                        MovieDetails movie = (MovieDetails) response.body();
                        ItemMovieActivity.showMessage(ItemMovieActivity.this, movieId.toString(), genreIds ->
                                filterMovie(i, movie, movieList, i4, remainingToProcess, genreIds));
                    } else {
                        // An unsuccessful reply or empty body still counts down, leaving its slot
                        // null.
                        markAsProcessed(remainingToProcess, movieList, i4);
                    }
                }

                @Override
                public void onFailure(ApiCall call, Throwable t) {
                    Log.e("fetchMoviesAndFilter", "Error fetching movie details", t);
                    markAsProcessed(remainingToProcess, movieList, i4);
                }

                public final void filterMovie(int i2, MovieDetails movie, List<Movie> movieList, int i4, AtomicInteger remainingToProcess, List<Integer> genreIds) {
                    if (genreIds.contains(i2)) {
                        Movie mapped = Movie.fromMovie(movie, genreIds);
                        synchronized (movieList) {
                            movieList.set(i4, mapped);
                        }
                    } else {
                        synchronized (movieList) {
                            movieList.set(i4, null);
                        }
                    }
                    // Decremented only after the slot is written, so the callback reaching zero
                    // sees every slot filled.
                    if (remainingToProcess.decrementAndGet() == 0) {
                        movieList.removeIf(Objects::isNull);
                        // Posted through the handler so the list is applied on that handler's
                        // thread rather than the callback's.
                        ItemMovieActivity.getHandler(ItemMovieActivity.this).post(() -> applyList(movieList));
                    }
                }

                public final void applyList(List<Movie> movieList) {
                    ItemMovieActivity.setItemList(ItemMovieActivity.this, movieList);
                }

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
                    ItemMovieActivity.setItemList(ItemMovieActivity.this, movieList);
                }
            });
        }
    }
}
