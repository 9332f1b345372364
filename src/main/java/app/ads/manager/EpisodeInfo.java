/*
 * Holds one episode's eight string fields, set by the constructor, exposing four through getters
 * and all through toString.
 */
package app.ads.manager;

public class EpisodeInfo {

    /**
     * Fields are public and non-final, so callers can change them directly, bypassing the getters.
     */
    public String id, season, episode, type, timestamp, totalDuration, mediaUrl, serverType;

    /**
     * Arguments are stored as given with no null or format checks, so callers must parse timestamp
     * and totalDuration themselves.
     */
    public EpisodeInfo(String id, String season, String episode, String type,
            String timestamp, String totalDuration,
            String mediaUrl, String serverType) {
        this.id = id;
        this.season = season;
        this.episode = episode;
        this.type = type;
        this.timestamp = timestamp;
        this.totalDuration = totalDuration;
        this.mediaUrl = mediaUrl;
        this.serverType = serverType;
    }

    //toString function
    @Override
    public String toString()
    {
        // A null field prints as "null" through string concatenation instead of throwing.
        return "id: " + id +
                " ---  season: " + season +
                " ---  episode: " + episode +
                " ---  type: " + type +
                " ---  timestamp: " + timestamp +
                " ---  totalDuration: " + totalDuration +
                " ---  mediaUrl: " + mediaUrl +
                " ---  serverType: " + serverType;
    }

    //simple getters
    public String getMediaUrl() {
        return mediaUrl;
    }
    public String getServerType()
    {
        return serverType;
    }
    public String getTimestamp()
    {
        return timestamp;
    }
    public String getTotalDuration()
    {
        return totalDuration;
    }


}
