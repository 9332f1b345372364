/*
 * Holds a credits payload as Gson binds it, with mutable fields read and replaced through plain
 * getters and setters.
 */
package app.media;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CastCredits {

    /**
     * The JSON key "cast" fills this list, and its elements are read as CrewCredit.
     */
    @SerializedName(value = "cast")
    private List<CrewCredit> casts;
    @SerializedName(value = "id")
    private Integer id;


    public CastCredits(List<CrewCredit> casts, Integer id) {
        this.casts = casts;
        this.id = id;
    }

    public List<CrewCredit> getCasts() {
        return casts;
    }

    public Integer getId() {
        return id;
    }

    public void setCasts(List<CrewCredit> casts) {
        this.casts = casts;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
