/*
 * Immutable set of strings describing what is playing and from which server: the content type, the
 * server number, name and quality, the video and IMDb ids, the title, the cast image, and the
 * season and episode numbers. All values are fixed when the object is built and only getters are
 * exposed, so picking another server or episode means creating a new instance. Nothing checks for
 * null or format, and the season and episode stay strings.
 */
package app.video;

public class VideoDetails {
    private final String contentType;
    private final String serverNo;
    private final String serverName;
    private final String serverQuality;
    private final String videoId;
    private final String imdbId;
    private final String contentTitle;
    private final String castImage;
    private final String seasonNo;
    private final String episodeNo;

    /**
     * The parameters put serverQuality before serverName, the reverse of the field order; every
     * argument is a String, so swapping them still compiles and mislabels the server.
     */
    public VideoDetails(String contentType, String serverNo, String serverQuality, String serverName, String videoId, String imdbId, String contentTitle, String castImage, String seasonNo, String episodeNo) {
        this.contentType = contentType;
        this.serverNo = serverNo;
        this.serverName = serverName;
        this.serverQuality = serverQuality;
        this.videoId = videoId;
        this.imdbId = imdbId;
        this.contentTitle = contentTitle;
        this.castImage = castImage;
        this.seasonNo = seasonNo;
        this.episodeNo = episodeNo;
    }

    public String getCastImage() {
        return castImage;
    }

    public String getContentTitle() {
        return this.contentTitle;
    }

    public String getContentType() {
        return contentType;
    }

    public String getEpisodeNo() {
        return episodeNo;
    }

    public String getImdbId() {
        return imdbId;
    }

    public String getSeasonNo() {
        return seasonNo;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerNo() {
        return serverNo;
    }

    public String getServerQuality() {
        return this.serverQuality;
    }

    public String getVideoId() {
        return videoId;
    }
}
