/*
 * Gson mapping for one stream source with the JSON keys contentHost, contentSize, quality and url.
 * As in PlayerSource, the accessors rename keys: the host methods use contentHost and the size
 * methods use contentSize. It holds a size where PlayerSource holds a player type.
 */
package app.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StreamSource {
    @Expose
    @SerializedName("contentHost")
    private String contentHost;
    @Expose
    @SerializedName("contentSize")
    private String contentSize;
    @Expose
    @SerializedName("quality")
    private String quality;
    @Expose
    @SerializedName("url")
    private String url;

    public String getHostName() {
        return this.contentHost;
    }

    public String getQuality() {
        return this.quality;
    }

    /**
     * Returns the contentSize value as raw text; it is never parsed into a number.
     */
    public String getSize() {
        return this.contentSize;
    }

    public String getUrl() {
        return this.url;
    }

    public void setHostName(String hostName) {
        this.contentHost = hostName;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setSize(String size) {
        this.contentSize = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
