/*
 * Gson model of one credit, read only through its getters. Any key missing from the JSON leaves
 * its field null.
 */
package app.media;

import com.google.gson.annotations.SerializedName;

/**
 * One of a person's credits: the movie (title) or show (name) and the character played.
 */
public class CrewCredit {

    /**
     * The id is a boxed Integer, so a missing id stays null rather than becoming 0.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("title")
    private String title;
    /**
     * name and title map to separate keys, so whichever one the JSON does not carry stays null.
     */
    @SerializedName("name")
    private String name;
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("character")
    private String character;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public String getCharacter() {
        return character;
    }
}
