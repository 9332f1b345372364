package app.video;

public class PlayerSource {
    @nd.a_2
    @nd.c_2("contentHost")
    private String contentHost;
    @nd.a_2
    @nd.c_2("playerType")
    private String playerType;
    @nd.a_2
    @nd.c_2("quality")
    private String quality;
    @nd.a_2
    @nd.c_2("url")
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
