/*
 * A Gson model that maps the answer's results array to videos; the list is null when the key is
 * absent.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A movie's or show's videos.
 */
public class VideoResponse {

    @SerializedName("results")
    private List<VideoItem> videos;

    public List<VideoItem> getVideos() {
        return videos;
    }
}
