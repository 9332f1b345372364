/*
 * Carries a credits payload decoded by Gson, binding the JSON keys "cast", "crew" and "id" to
 * fields exposed through plain getters and setters.
 */
package app.media;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import model.CastMember;

public class CreditsResponse {

    @SerializedName(value = "cast")
    private List<CastMember> casts;
    /**
     * Crew entries are typed only as Object, so Gson picks each element's runtime type and callers
     * must inspect or cast every entry themselves.
     */
    @SerializedName(value = "crew")
    private List<Object> crews;
    @SerializedName(value = "id")
    private Integer id;

    public CreditsResponse(List<CastMember> casts, List<Object> crews, Integer id) {
        this.casts = casts;
        this.crews = crews;
        this.id = id;
    }

    public List<CastMember> getCasts() {
        return casts;
    }

    public List<Object> getCrews() {
        return crews;
    }

    public Integer getId() {
        return id;
    }

    public void setCasts(List<CastMember> casts) {
        this.casts = casts;
    }

    public void setCrews(List<Object> crews) {
        this.crews = crews;
    }

    public void setId(Integer id) {
        this.id = id;
    }

}
