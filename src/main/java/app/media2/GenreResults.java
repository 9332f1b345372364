package app.media2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO to retrieve all the genre results.
 *
 */
public class GenreResults {
  @Expose @SerializedName("genres")
  private final List<Genre> genreResults = null;

  /**
   * Returns the list of genres from the JSON response.
   */
  public List<Genre> getGenreResults() {
    // May return null; nothing in this class assigns a list.
    return this.genreResults;
  }
}
