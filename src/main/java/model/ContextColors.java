/*
 * A Gson model of a watch-providers answer whose results map region codes such as "US" to
 * CountryProviders. getCountryProviders returns null both when the results map is absent and when
 * the region has no entry, so one null check covers both cases.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The watch providers of one movie or show (`movie/{id}/watch/providers`, `tv/{id}/watch/providers`):
 * per region code, the region's page link and the providers that offer it free, by subscription,
 * to rent or to buy.
 */
public class ContextColors {
    @SerializedName("id")
    private Integer id;
    @SerializedName("results")
    private Map<String, CountryProviders> results;

    /** The providers of this region, or null when the title has none there. */
    public CountryProviders getCountryProviders(String region) {
        return results == null ? null : results.get(region);
    }

    /**
     * One region's entry: its page link plus four lists, one for each offer kind. A list is null
     * when the answer has no key for that kind.
     */
    public static class CountryProviders {
        @SerializedName("link")
        private String link;
        @SerializedName("free")
        private List<Provider> free;
        @SerializedName("flatrate")
        private List<Provider> flatrate;
        @SerializedName("rent")
        private List<Provider> rent;
        @SerializedName("buy")
        private List<Provider> buy;

        public String getLink() {
            return link;
        }

        public List<Provider> getFree() {
            return free;
        }

        public List<Provider> getFlatrate() {
            return flatrate;
        }

        public List<Provider> getRent() {
            return rent;
        }

        public List<Provider> getBuy() {
            return buy;
        }
    }
}
