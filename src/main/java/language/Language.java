/*
 * A Gson model of one language, holding its ISO 639-1 code and English name; both are read-only
 * once parsed.
 */
package language;

import com.google.gson.annotations.SerializedName;

/**
 * A language the catalogue knows (configuration/languages).
 */
public class Language {

    @SerializedName("iso_639_1")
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
