/*
 * Gson model of a season, filled from JSON keys and exposed only through getters. A key absent
 * from the answer leaves its field null.
 */
package app.media;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A season of a show: in a show's details with its episode count, and as the catalogue API
 * answers tv/{id}/season/{n}, with its episodes.
 */
public class Season {

    @SerializedName("name")
    private String name;
    @SerializedName("season_number")
    private Integer seasonNumber;
    /**
     * Which of episodeCount and episodes gets filled depends on the answer the season was parsed
     * from. The other one stays null, so callers must check both.
     */
    @SerializedName("episode_count")
    private Integer episodeCount;
    @SerializedName("air_date")
    private String airDate;
    /**
     * Gson builds each Episode object from the entries of the episodes array.
     */
    @SerializedName("episodes")
    private List<Episode> episodes;

    public String getName() {
        return name;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public Integer getEpisodeCount() {
        return episodeCount;
    }

    public String getAirDate() {
        return airDate;
    }

    public List<Episode> getEpisodes() {
        return episodes;
    }
}
