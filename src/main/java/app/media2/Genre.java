/*
 * Holds a genre's id and name, mapped from the JSON fields id and name, plus movie and show lists
 * attached later through setters.
 */
package app.media2;

import model.Movie;

import java.util.List;

import app.media.TvShow;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO class to represent a single genre JSON object.
 *
 */
public class Genre {
  @Expose @SerializedName("id")
  private final int genreId;
  @Expose @SerializedName("name")
  private final String genreName;
  /**
   * Not annotated, so under Gson's expose-only mode these lists are left out of JSON and stay null
   * until a setter runs.
   */
  private List<TvShow> shows;
  private List<Movie> movies;

  public Genre(int genreId, String genreName) {
    this.genreId = genreId;
    this.genreName = genreName;
  }

  public int getGenreId() {
    return genreId;
  }

  public String getGenreName() {
    return genreName;
  }

  public List<Movie> getMovies() {
    return movies;
  }

  public List<TvShow> getShows() {
    return shows;
  }

  public void setMovies(List<Movie> movies) {
    this.movies = movies;
  }

  public void setShows(List<TvShow> shows) {
    this.shows = shows;
  }
}
