/*
 * A Gson model of one search page. page and totalPages are boxed and so are null when absent. When
 * page is less than totalPages, another page can be requested.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of search results (movies, shows or people).
 */
public class SearchResponse {

    @SerializedName("page")
    private Integer page;
    @SerializedName("results")
    private List<MediaItem> results;
    @SerializedName("total_pages")
    private Integer totalPages;

    public Integer getPage() {
        return page;
    }

    public List<MediaItem> getResults() {
        return results;
    }

    public Integer getTotalPages() {
        return totalPages;
    }
}
