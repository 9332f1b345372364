/*
 * Plain holder of one stored episode row. season and episode are primitives, so a missing value is
 * 0, while createdAt is a Long and may be null. getLinks returns linksJson as raw JSON text,
 * unparsed.
 */
package app.book;

/**
 * A row of the Room table {@code shows}: one episode of a show that has stream links stored
 * locally. Columns: uniqueId (primary key, {@code "<showId>_S<season-1>E<episode-1>"}), showId,
 * title (of the show), season, episode, linksJson (a JSON array of links), createdAt (when the
 * row was added, in epoch milliseconds). A show has as many rows as it has stored episodes.
 */
public class CrewIdMapper {
    public String uniqueId;
    public String showId;
    public String title;
    public int season;
    public int episode;
    public String linksJson;
    public Long createdAt;

    /**
     * The show's id (not the row's), so that rows of one show share it.
     */
    public String getId() {
        return showId;
    }

    public String getLinks() {
        return linksJson;
    }
}
