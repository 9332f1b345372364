package app.video;

public class StreamSource {
    @nd.a_2
    @nd.c_2("contentHost")
    private String contentHost;
    @nd.a_2
    @nd.c_2("contentSize")
    private String contentSize;
    @nd.a_2
    @nd.c_2("quality")
    private String quality;
    @nd.a_2
    @nd.c_2("url")
    private String url;

    public String getHostName() {
        return this.contentHost;
    }

    public String getQuality() {
        return this.quality;
    }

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

    public void setSize(String str) {
        this.contentSize = str;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
