/*
 * A read-only Gson model of a country: its ISO 3166-1 code and English name, null when the keys
 * are missing.
 */
package region;

import com.google.gson.annotations.SerializedName;

/**
 * A country the catalogue knows (configuration/countries).
 */
public class Country {

    @SerializedName("iso_3166_1")
    private String isoCode;
    @SerializedName("english_name")
    private String englishName;

    public String getIsoCode() {
        return isoCode;
    }

    public String getEnglishName() {
        return englishName;
    }
}
