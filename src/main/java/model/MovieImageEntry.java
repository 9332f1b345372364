/*
 * A read-only Gson model bound to the keys file_path and iso_639_1. A null iso6391 marks an image
 * that has no language.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a title: its path on the image host and its language (null for none).
 */
public class MovieImageEntry {

    @SerializedName("file_path")
    private String filePath;
    @SerializedName("iso_639_1")
    private String iso6391;

    public String getFilePath() {
        return filePath;
    }

    public String getIso6391() {
        return iso6391;
    }
}
