/*
 * Gson model of one watch-list entry, with each field bound to its JSON key through SerializedName
 * and exposed only through getters.
 */
package app.trakt;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the watch-list service's list: its rank, its type ("movie" or "show") and the
 * title, which carries the catalogue's id.
 */
public class WatchlistItem {

    /**
     * A missing "rank" key leaves the default 0.
     */
    @SerializedName("rank")
    private int rank;
    @SerializedName("type")
    private String type;
    /**
     * Gson leaves whichever of movie and show is absent from the JSON as null, so read the one
     * that type names.
     */
    @SerializedName("movie")
    private Title movie;
    @SerializedName("show")
    private Title show;

    public int getRank() {
        return rank;
    }

    public String getType() {
        return type;
    }

    public Title getMovie() {
        return movie;
    }

    public Title getShow() {
        return show;
    }

    /**
     * A movie or show on the watch-list.
     */
    public static class Title {

        @SerializedName("ids")
        private Ids ids;

        public Ids getIds() {
            return ids;
        }
    }

    /**
     * A title's ids; the screens read the catalogue's.
     */
    public static class Ids {

        /**
         * A missing "tmdb" key leaves the default 0, so an absent id reads as 0.
         */
        @SerializedName("tmdb")
        private int tmdb;

        public int getTmdb() {
            return tmdb;
        }
    }
}
