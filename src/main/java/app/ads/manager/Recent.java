/*
 * Holds the eight text fields of one video entry, set all at once by the constructor and read back
 * either directly through the public fields or through matching getters, with toString printing
 * every field for logging.
 */
package app.ads.manager;

public class Recent {
    /**
     * All fields are public and mutable, so a direct assignment also changes what the getters
     * return, and season and episode numbers stay unparsed strings.
     */
    public String videoId, videoIMDBId,videoPoster,videoTitle,videoDate,videoType,videoSeasonNo,videoEpisodeNo;

    /**
     * Every parameter is a String, so swapping two arguments still compiles, and nulls are stored
     * as given.
     */
    public Recent(String videoId, String videoIMDBId, String videoPoster, String videoTitle, String videoDate, String videoType, String videoSeasonNo, String videoEpisodeNo) {
        this.videoId = videoId;
        this.videoIMDBId = videoIMDBId;
        this.videoPoster = videoPoster;
        this.videoTitle = videoTitle;
        this.videoDate = videoDate;
        this.videoType = videoType;
        this.videoSeasonNo = videoSeasonNo;
        this.videoEpisodeNo = videoEpisodeNo;
    }

    @Override
    public String toString() {
        // Each value is quoted, so a videoId of 42 prints as videoId='42' and a null prints as
        // 'null'.
        return "Recent{" +
                "videoId='" + videoId + '\'' +
                ", videoIMDBId='" + videoIMDBId + '\'' +
                ", videoPoster='" + videoPoster + '\'' +
                ", videoTitle='" + videoTitle + '\'' +
                ", videoDate='" + videoDate + '\'' +
                ", videoType='" + videoType + '\'' +
                ", videoSeasonNo='" + videoSeasonNo + '\'' +
                ", videoEpisodeNo='" + videoEpisodeNo + '\'' +
                '}';
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoIMDBId() {
        return videoIMDBId;
    }

    public String getVideoPoster() {
        return videoPoster;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public String getVideoDate() {
        return videoDate;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoSeasonNo() {
        return videoSeasonNo;
    }

    public String getVideoEpisodeNo() {
        return videoEpisodeNo;
    }
}
