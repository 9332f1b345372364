/*
 * A Gson model holding every field that a movie, a show or a person result can carry, so only some
 * are set on any one item. Keys missing from the JSON leave their fields null, and which fields
 * are set tells the kinds apart.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * One search result: a movie (title, release date), a show (name, first air date) or a person
 * (name, profile picture).
 */
public class MediaItem {

    @SerializedName("id")
    private Integer id;
    /**
     * Only a movie fills this field; a show or a person puts its label in name, and then title
     * stays null.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("name")
    private String name;
    @SerializedName("overview")
    private String overview;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("profile_path")
    private String profilePath;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("first_air_date")
    private String firstAirDate;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getOverview() {
        return overview;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getFirstAirDate() {
        return firstAirDate;
    }
}
