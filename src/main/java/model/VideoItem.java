/*
 * A read-only Gson model of one video. key only means something together with site, because it
 * names the video on that site. Missing keys read as null.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * One video of a title: the site ("YouTube"), its key there, a name and a type ("Trailer", ...).
 */
public class VideoItem {

    @SerializedName("key")
    private String key;
    @SerializedName("name")
    private String name;
    @SerializedName("site")
    private String site;
    @SerializedName("type")
    private String type;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getSite() {
        return site;
    }

    public String getType() {
        return type;
    }
}
