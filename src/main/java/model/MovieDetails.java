/*
 * A read-only Gson model of a movie's full details. Every numeric field is boxed, so a key the
 * answer leaves out reads as null and not 0. Callers of getRuntime, getBudget, getRevenue and
 * getVoteAverage have to handle that null before unboxing, or they get a NullPointerException.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.media2.Genre;

/**
 * A movie's details as the catalogue API answers movie/{id}.
 */
public class MovieDetails {

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("original_title")
    private String originalTitle;
    @SerializedName("overview")
    private String overview;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("runtime")
    private Integer runtime;
    /**
     * Budget and revenue are Long because an int stops at 2,147,483,647, and a larger amount would
     * not fit.
     */
    @SerializedName("budget")
    private Long budget;
    @SerializedName("revenue")
    private Long revenue;
    @SerializedName("vote_average")
    private Double voteAverage;
    /**
     * Each entry is a Genre. The service test reads its name through getGenreName and expects two
     * genres for movie 3, with "Crime" first.
     */
    @SerializedName("genres")
    private List<Genre> genres;
    @SerializedName("homepage")
    private String homepage;
    /**
     * Stored as the answer gives it; nothing here checks its form, and it is null when the key is
     * absent.
     */
    @SerializedName("imdb_id")
    private String imdbId;
    @SerializedName("original_language")
    private String originalLanguage;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginalTitle() {
        return originalTitle;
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

    public String getReleaseDate() {
        return releaseDate;
    }

    public Integer getRuntime() {
        return runtime;
    }

    public Long getBudget() {
        return budget;
    }

    public Long getRevenue() {
        return revenue;
    }

    public Double getVoteAverage() {
        return voteAverage;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getImdbId() {
        return imdbId;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }
}
