/*
 * A read-only Gson model of a person's details. Any field whose key is missing stays null.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * A person as the catalogue API answers person/{id}.
 */
public class PersonDetails {

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("profile_path")
    private String profilePath;
    /**
     * The JSON key birthday is bound to dateOfBirth by this annotation, not by the field name. An
     * unknown birthday reads as null.
     */
    @SerializedName("birthday")
    private String dateOfBirth;
    @SerializedName("place_of_birth")
    private String placeOfBirth;
    @SerializedName("biography")
    private String biography;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProfilePath() {
        return profilePath;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getBiography() {
        return biography;
    }
}
