/*
 * Mutable holder for one resolved stream: a key, the server name, size, quality and play link, all
 * as strings. It carries the same server, size, quality and link values as PlayerData, but it is
 * identified by streamKey instead of an id and server pair and has no content text. toString joins
 * the five fields for logging.
 */
package app.video;

public class StreamLink {
    private String streamKey;
    private String serverName;
    private String size;
    private String quality;
    private String playLink;


    /**
     * The five String parameters go in the order key, server name, size, quality, link; swapping
     * two still compiles and mislabels the stream.
     */
    public StreamLink(String streamKey, String serverName, String size, String quality, String playLink) {
        this.streamKey = streamKey;
        this.serverName = serverName;
        this.size = size;
        this.quality = quality;
        this.playLink = playLink;
    }

    public String getPlayLink() {
        return playLink;
    }

    public String getQuality() {
        return quality;
    }

    public String getServerName() {
        return serverName;
    }

    public String getSize() {
        return size;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setPlayLink(String playLink) {
        this.playLink = playLink;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    @Override
    public String toString() {
        // With key k and every other field null, this gives "k  --  null  --  null  --  null  --
        // null".
        return this.streamKey + "  --  " + this.serverName + "  --  " + this.size + "  --  " + this.quality + "  --  " + this.playLink;
    }
}
