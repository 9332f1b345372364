/*
 * Mutable holder for one playable entry: an id, the server it comes from and its name, descriptive
 * text, size, quality and the link to play. Every value is a plain string with no checks, so any
 * of them may be null. toString joins all seven fields in constructor order, which suits logging
 * rather than parsing.
 */
package app.video;

public class PlayerData {
    private String dataId;
    private String dataServer;
    private String serverName;
    private String contentText;
    private String size;
    private String quality;
    private String playLink;

    /**
     * All seven parameters are Strings, so the order id, server, server name, content text, size,
     * quality, link must be kept by hand; a swapped pair still compiles.
     */
    public PlayerData(String dataId, String dataServer, String serverName, String contentText, String size, String quality, String playLink) {
        this.dataId = dataId;
        this.dataServer = dataServer;
        this.serverName = serverName;
        this.contentText = contentText;
        this.size = size;
        this.quality = quality;
        this.playLink = playLink;
    }

    public String getContentText() {
        return contentText;
    }

    public String getDataId() {
        return dataId;
    }

    public String getDataServer() {
        return dataServer;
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
        return this.size;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setDataServer(String dataServer) {
        this.dataServer = dataServer;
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

    @Override
    public String toString() {
        // For example, fields a through g give "a  --  b  --  c  --  d  --  e  --  f  --  g", and
        // an unset field prints as the text null.
        return this.dataId + "  --  " + this.dataServer + "  --  " + this.serverName + "  --  " + this.contentText + "  --  " + this.size + "  --  " + this.quality + "  --  " + this.playLink;
    }
}
