/*
 * A mutable bean filled through setters, with no JSON annotations. It has one name field for all
 * three kinds and keeps the kind as a string in mediaType. The id is a primitive int, so an id
 * that was never set reads as 0 and not null, unlike the boxed ids of the Gson models.
 */
package model;

/** One entry of the search results grid: a movie, a show or a person, told apart by mediaType. */
public class MediaItem2 {

    private int id;
    private String posterPath;
    private String name;
    private String mediaType;
    private String overview;
    private String releaseDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public void setPosterPath(String posterPath) {
        this.posterPath = posterPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getOverview() {
        return overview;
    }

    public void setOverview(String overview) {
        this.overview = overview;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }
}
