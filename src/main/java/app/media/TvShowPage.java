/*
 * Gson model of one page of TvShow results, with its page number and total page count. Keys absent
 * from the JSON leave their fields null.
 */
package app.media;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a show list (popular, top rated, airing today, on the air, discover, similar).
 */
public class TvShowPage {

    @SerializedName("page")
    private Integer page;
    @SerializedName("results")
    private List<TvShow> results;
    /**
     * The total is boxed, so a missing total reads as null; check it for null before comparing it
     * with page.
     */
    @SerializedName("total_pages")
    private Integer totalPages;

    public Integer getPage() {
        return page;
    }

    public List<TvShow> getResults() {
        return results;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
