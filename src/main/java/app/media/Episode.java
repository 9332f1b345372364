/*
 * Gson model of one episode, filled from JSON keys and read through its getters. Keys absent from
 * the JSON leave their fields null.
 */
package app.media;

import com.google.gson.annotations.SerializedName;

/**
 * One episode of a season.
 */
public class Episode {

    @SerializedName("name")
    private String name;
    /**
     * The season and episode numbers are boxed, so a missing number reads as null, not 0.
     */
    @SerializedName("season_number")
    private Integer seasonNumber;
    @SerializedName("episode_number")
    private Integer episodeNumber;
    /**
     * Kept as the raw string from the JSON; nothing in this class parses it.
     */
    @SerializedName("air_date")
    private String airDate;

    public String getName() {
        return name;
    }

    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public String getAirDate() {
        return airDate;
    }
}
