/*
 * A Gson model that keeps only the logos array; a missing logos key leaves the list null.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A movie's or show's images; the screens read its logos.
 */
public class MovieImageSet {

    @SerializedName("logos")
    private List<MovieImageEntry> logos;

    public List<MovieImageEntry> getLogos() {
        return logos;
    }
}
