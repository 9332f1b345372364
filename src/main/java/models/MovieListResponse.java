/*
 * A Gson model of one page of movies, with each result parsed straight into a Movie. When page is
 * less than totalPages, more pages exist; absent keys read as null.
 */
package models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.Movie;

/**
 * One page of a movie list (popular, top rated, now playing, upcoming, discover, similar).
 */
public class MovieListResponse {

    @SerializedName("page")
    private Integer page;
    @SerializedName("results")
    private List<Movie> results;
    @SerializedName("total_pages")
    private Integer totalPages;

    public Integer getPage() {
        return page;
    }

    public List<Movie> getResults() {
        return results;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
