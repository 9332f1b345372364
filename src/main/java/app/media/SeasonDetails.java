/*
 * Groups one season's details with its parent show's name and images into an immutable value,
 * filled once by the constructor and exposed through getters.
 */
package app.media;

public class SeasonDetails {

    private final int tvId;
    private final int seasonId;
    private final int seasonEpisodes;
    private final String seasonTitle;
    private final String seasonDate;
    private final String seasonImageURL;
    private final int seasonNo;
    private final String showName;
    private final String showImageURL;
    private final String showBackdropURL;

    /**
     * Six of the ten parameters are Strings and the first three are ints, so swapping adjacent
     * arguments compiles silently; seasonNo sits between the season image and the show fields.
     */
    public SeasonDetails(int tvId, int seasonId, int seasonEpisodes, String seasonTitle, String seasonDate, String seasonImageURL, int seasonNo, String showName, String showImageURL, String showBackdropURL) {
        this.tvId = tvId;
        this.seasonId = seasonId;
        this.seasonEpisodes = seasonEpisodes;
        this.seasonTitle = seasonTitle;
        this.seasonDate = seasonDate;
        this.seasonImageURL = seasonImageURL;
        this.seasonNo = seasonNo;
        this.showName = showName;
        this.showImageURL = showImageURL;
        this.showBackdropURL = showBackdropURL;
    }

    public String getSeasonDate() {
        return seasonDate;
    }

    public int getSeasonEpisodes() {
        return seasonEpisodes;
    }

    public String getSeasonImageURL() {
        return seasonImageURL;
    }

    public int getSeasonNo() {
        return seasonNo;
    }

    public String getSeasonTitle() {
        return seasonTitle;
    }

    /**
     * getShowBackdrop, getShowImage and getShowTitle return showBackdropURL, showImageURL and
     * showName, so the getter names do not match the field names.
     */
    public String getShowBackdrop() {
        return showBackdropURL;
    }

    public String getShowImage() {
        return showImageURL;
    }

    public String getShowTitle() {
        return showName;
    }

    public int getTvId() {
        return tvId;
    }

}
