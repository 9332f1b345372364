/*
 * A read-only Gson model of one credits entry, mapped from the keys id, name, character and
 * profile_path; a key that is missing leaves its field null.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * One cast member of a movie's or show's credits.
 */
public class CastMember {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("character")
    private String character;
    @SerializedName("profile_path")
    private String profilePath;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCharacter() {
        return character;
    }

    public String getProfilePath() {
        return profilePath;
    }
}
