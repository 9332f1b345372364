/*
 * A movie list entry that is either parsed by Gson or built from a MovieDetails. The constructor
 * sets id, title, poster and date. fromMovie also copies the overview, backdrop and vote average,
 * and its two-argument form attaches provider ids as well.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A movie as the catalogue API lists it (one entry of a movie page).
 */
public class Movie {

    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    @SerializedName("overview")
    private String overview;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("backdrop_path")
    private String backdropPath;
    @SerializedName("release_date")
    private String releaseDate;
    @SerializedName("vote_average")
    private Double voteAverage;
    /**
     * This field has no annotation, so a parsed Movie gets it only from a JSON key named exactly
     * providerIds. No getter in this class exposes it, and within this class only the two-argument
     * fromMovie sets it.
     */
    private List<Integer> providerIds;

    public Movie(Integer id, String title, String posterPath, String releaseDate) {
        this.id = id;
        this.title = title;
        this.posterPath = posterPath;
        this.releaseDate = releaseDate;
    }

    /** The list entry for a movie whose details were fetched. */
    public static Movie fromMovie(MovieDetails details) {
        // The constructor takes the four shared fields; the other three are set directly, since
        // the constructor has no parameters for them.
        Movie movie = new Movie(details.getId(), details.getTitle(), details.getPosterPath(), details.getReleaseDate());
        movie.overview = details.getOverview();
        movie.backdropPath = details.getBackdropPath();
        movie.voteAverage = details.getVoteAverage();
        return movie;
    }

    /** As {@link #fromMovie(MovieDetails)}, with the ids of the providers offering the movie. */
    public static Movie fromMovie(MovieDetails details, List<Integer> providerIds) {
        // Delegates to the one-argument form so both forms always copy the same fields. The list
        // is stored as passed.
        Movie movie = fromMovie(details);
        movie.providerIds = providerIds;
        return movie;
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public Double getVoteAverage() {
        return voteAverage;
    }
}
