package app.book;

/**
 * A row of the Room table {@code movies}: a movie of the catalogue (by its id) that has stream
 * links stored locally. Columns: movieId (primary key, read into {@link #id}), title, links (a
 * JSON array of links), createdAt (when the row was added, in epoch milliseconds).
 */
public class MovieItem {
    public String id;
    public String title;
    public String links;
    public Long createdAt;

    public String getId() {
        return id;
    }

    public String getLinks() {
        return links;
    }
}
