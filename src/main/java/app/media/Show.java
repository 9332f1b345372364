/*
 * Gson model of one show's details, and the source that TvShow.fromShow copies from. Fields are
 * filled from JSON keys, and keys that are absent leave their fields null. Most fields are read
 * through getters, but three are read directly from the same package.
 */
package app.media;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.media2.Genre;

/**
 * A show's details as the catalogue API answers tv/{id}, with its seasons.
 */
public class Show {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("original_name")
    private String originalName;
    @SerializedName("overview")
    private String overview;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("first_air_date")
    private String firstAirDate;
    @SerializedName("last_air_date")
    private String lastAirDate;
    @SerializedName("homepage")
    private String homepage;
    @SerializedName("status")
    private String status;
    @SerializedName("original_language")
    private String originalLanguage;
    /**
     * The vote average is a boxed Double, so a missing value stays null rather than becoming 0.0.
     */
    @SerializedName("vote_average")
    private Double voteAverage;
    /**
     * voteCount, popularity and originCountries have no getters and are package-private.
     * TvShow.fromShow, in the same package, reads them directly, so making them private would
     * break that copy.
     */
    @SerializedName("vote_count")
    Integer voteCount;
    @SerializedName("popularity")
    Double popularity;
    @SerializedName("origin_country")
    List<String> originCountries;
    @SerializedName("number_of_seasons")
    private Integer numberOfSeasons;
    /**
     * These are full Genre objects; TvShow.fromShow keeps only their ids.
     */
    @SerializedName("genres")
    private List<Genre> genres;
    /**
     * Gson builds each Season from the seasons array. The field is null when the key is absent.
     */
    @SerializedName("seasons")
    private List<Season> seasons;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getOverview() {
        return overview;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getBackdropPath() {
        return backdropPath;
    }

    public String getFirstAirDate() {
        return firstAirDate;
    }

    public String getLastAirDate() {
        return lastAirDate;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getStatus() {
        return status;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public Double getVoteAverage() {
        return voteAverage;
    }

    public Integer getNumberOfSeasons() {
        return numberOfSeasons;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public List<Season> getSeasons() {
        return seasons;
    }
}
