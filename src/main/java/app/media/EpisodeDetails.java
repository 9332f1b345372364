/*
 * Bundles one episode's identifiers, air date, text and image references into an immutable value
 * that is set once by the constructor and read back through getters.
 */
package app.media;

public class EpisodeDetails {

    /**
     * Identifiers are primitive ints, so they can never be null and the caller must pass some int
     * for each.
     */
    private final int showId;
    private final int episodeNo;
    private final int seasonNo;
    private final String date;
    private final String title;
    private final String overview;
    private final String imageURL;
    private final String backdropUrl;
    /**
     * Runtime is kept as a String and passed through unparsed.
     */
    private final String runtime;

    /**
     * Six of the nine parameters are Strings in a row, so swapping two of them still compiles.
     */
    public EpisodeDetails(int showId, int episodeNo, int seasonNo, String date, String title, String overview, String imageURL, String backdropUrl, String runtime) {
        this.showId = showId;
        this.episodeNo = episodeNo;
        this.seasonNo = seasonNo;
        this.date = date;
        this.title = title;
        this.overview = overview;
        this.imageURL = imageURL;
        this.backdropUrl = backdropUrl;
        this.runtime = runtime;
    }

    public String getDate() {
        return date;
    }

    public int getEpisodeNo() {
        return episodeNo;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getOverview() {
        return overview;
    }

    public String getRuntime() {
        return runtime;
    }

    public int getSeasonNo() {
        return seasonNo;
    }

    /**
     * Returns the value passed as backdropUrl, even though the getter name differs from the field
     * name.
     */
    public String getShowBackdrop(){
        return backdropUrl;
    }

    public int getShowId() {
        return showId;
    }

    public String getTitle() {
        return title;
    }

}
