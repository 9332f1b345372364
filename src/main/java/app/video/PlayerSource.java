/*
 * Gson mapping for one player source with the JSON keys contentHost, playerType, quality and url.
 * The accessor names differ from the keys: the host methods use contentHost and the player methods
 * use playerType. A key that is missing from the JSON leaves its field null.
 */
package app.video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerSource {
    @Expose
    @SerializedName("contentHost")
    private String contentHost;
    @Expose
    @SerializedName("playerType")
    private String playerType;
    @Expose
    @SerializedName("quality")
    private String quality;
    @Expose
    @SerializedName("url")
    private String url;

    public String getHostName() {
        return this.contentHost;
    }

    public String getPlayer() {
        return this.playerType;
    }

    public String getQuality() {
        return this.quality;
    }

    public String getUrl() {
        return this.url;
    }

    public void setHostName(String hostName) {
        this.contentHost = hostName;
    }

    public void setPlayer(String player) {
        this.playerType = player;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
