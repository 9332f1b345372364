/*
 * A Gson model that maps the results array to Provider objects; their transient service type and
 * link stay null.
 */
package providers;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.Provider;

/**
 * The watch providers offering movies or shows in a region.
 */
public class MovieResponse {

    @SerializedName("results")
    private List<Provider> results;

    public List<Provider> getResults() {
        return results;
    }
}
