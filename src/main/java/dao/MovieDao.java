package dao;

import androidx.lifecycle.LiveData;

import app.book.MovieItem;

import java.util.List;

/**
 * Queries on the Room table {@code movies}.
 */
public interface MovieDao {
    /**
     * Every stored movie, the most recently added first; the LiveData emits again when the
     * table changes.
     */
    LiveData<List<MovieItem>> getAllMovies();

    /**
     * The stored movie with this id, or null. Runs on the calling thread, which must not be the
     * main thread.
     */
    MovieItem findById(String movieId);

    /**
     * One page of the stored movies whose title matches a LIKE pattern (e.g. "%cat%"), the most
     * recently added first.
     */
    LiveData<List<MovieItem>> search(String titlePattern, int limit, int offset);
}
