package app.media2;

import app.movie.Movie;

import java.util.List;

import app.media.TvShow;
import binding.Exposed;
import binding.JsonName;

/**
 * POJO class to represent a single genre JSON object.
 *
 */
public class Genre {
  @Exposed @JsonName("id")
  private final int genreId;
  @Exposed @JsonName("name")
  private final String genreName;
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

  /**
   * Returns the stored list itself, or null if it was never set.
   */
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
