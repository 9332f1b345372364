package com.vallevex.showtimehub.activities;

import android.util.Log;

import base.BaseActivity;
import app.config.LocaleStore;
import model.MovieDetails;
import model.Movie;
import network.Call2;
import network.Callback2;
import network.Response2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class ItemMovieActivity extends BaseActivity {
	// Loads the details of every movie id and keeps only the movies that carry the given genre.
	public final void fetchMovies(List<Integer> movieIds, int genreId) {
		// One null slot per id, so each callback writes only its own index and the result keeps
		// the order of movieIds whatever order the responses arrive in.
		List<Movie> movies = new ArrayList<>(Collections.nCopies(movieIds.size(), null));
		// Counts unfinished requests. Whichever request finishes last, success or failure, strips
		// the nulls and posts the list. An empty movieIds starts no request, so nothing is ever
		// posted.
		AtomicInteger remainingRequests = new AtomicInteger(movieIds.size());

		for (int i = 0; i < movieIds.size(); i++) {
			Integer movieId = movieIds.get(i);
			final int index = i;
			Call2<MovieDetails> movieCall = settings.getMovie(movieId, LocaleStore.PREFS_NAME, LocaleStore.getLanguage(this));
			movieCall.enqueue(new Callback2<MovieDetails>() {
				@Override
				public void onResponse(Call2<MovieDetails> call, Response2<MovieDetails> response) {
					if (response.isSuccessful() && response.body() != null) {
						MovieDetails movieDetails = response.body();
						// Compares ids as ints, not as Integer objects.
						if (movieDetails.getGenres().stream().anyMatch(g -> g.getId().intValue() == genreId)) {
							Movie movie = Movie.fromMovie(movieDetails);
							synchronized (movies) {
								movies.set(index, movie);
							}
						} else {
							synchronized (movies) {
								// A movie without the genre stays null and is dropped at the end.
								movies.set(index, null);
							}
						}
						if (remainingRequests.decrementAndGet() == 0) {
							movies.removeIf(Objects::isNull);
							ItemMovieActivity.setItemList(ItemMovieActivity.this, movies);
						}
					} else {
						markFailed(remainingRequests, movies, index);
					}
				}

				@Override
				public void onFailure(Call2<MovieDetails> call, Throwable t) {
					Log.e("fetchMoviesByGenreAndFilter", "Error fetching movie details", t);
					markFailed(remainingRequests, movies, index);
				}

				public final void deliverResults(List<Movie> results) {
					ItemMovieActivity.setItemList(ItemMovieActivity.this, results);
				}

				// Drops the movie at the given slot and, once every request has finished, posts the remaining movies.
				public final void markFailed(AtomicInteger remaining, List<Movie> movieList, int slot) {
					synchronized (movieList) {
						movieList.set(slot, null);
					}
					if (remaining.decrementAndGet() == 0) {
						movieList.removeIf((Predicate<Movie>) Objects::isNull);
						ItemMovieActivity.getHandler(ItemMovieActivity.this).post(() -> deliverResults(movieList));
					}
				}
			});
		}
	}
}
