package app.book;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Queries on the Room table {@code shows} (one row per stored episode).
 */
public interface ShowDao {
    /**
     * Every stored episode row, the most recently added first; the LiveData emits again when the
     * table changes.
     */
    LiveData<List<CrewIdMapper>> getAllShows();

    /**
     * The stored episode with this unique id ({@code "<showId>_S<season-1>E<episode-1>"}), or
     * null. Runs on the calling thread, which must not be the main thread.
     */
    CrewIdMapper getByEpisodeId(String uniqueId);

    /**
     * One page of the stored shows whose title matches a LIKE pattern (e.g. "%cat%"), one row per
     * show, the most recently added first.
     */
    LiveData<List<CrewIdMapper>> searchShows(String titlePattern, int limit, int offset);
}
