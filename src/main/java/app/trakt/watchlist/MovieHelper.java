/*
 * Keeps continue-watching state in one private preferences file under two key shapes. "type_id"
 * holds the title's last played Recent as Gson JSON, and "url_type_id_season_episode" holds one
 * episode's stream. saveProgress writes both keys in one editor, so each save replaces the title's
 * last item but leaves the streams of other episodes in place. hasProgress and getProgress read
 * the first key, and resolveUrl reads the second.
 */
package app.trakt.watchlist;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.ads.manager.Recent;

/**
 * The continue-watching store: per title (id and type) the last item played and, per episode,
 * the stream it played, kept in the "continue_watching" preferences.
 */
public class MovieHelper {
    private static final String PREFS = "continue_watching";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether something of this title was played before. */
    public static boolean hasProgress(Context context, String id, String type) {
        // Uses the same key shape that saveProgress writes: for type "tvshow" and id "12" the key
        // is "tvshow_12".
        return prefs(context).contains(type + "_" + id);
    }

    /** The last item played of this title, or null. */
    public static Recent getProgress(Context context, String id, String type) {
        String json = prefs(context).getString(type + "_" + id, null);
        // A missing key gives null rather than an empty Recent; otherwise Gson builds the Recent
        // from the stored JSON.
        return json == null ? null : new Gson().fromJson(json, Recent.class);
    }

    /** The stream last played for this item, or null. */
    public static String resolveUrl(Context context, String id, String type, String season, String episode) {
        return prefs(context).getString(urlKey(id, type, season, episode), null);
    }

    /** Records what the player plays: the item as its title's last one, and the item's stream. */
    public static void saveProgress(Context context, Recent item, String url) {
        // Both puts go through one editor and one apply, so the item and its stream are stored
        // together.
        prefs(context).edit()
                .putString(item.getVideoType() + "_" + item.getVideoId(), new Gson().toJson(item))
                .putString(urlKey(item.getVideoId(), item.getVideoType(), item.getVideoSeasonNo(), item.getVideoEpisodeNo()), url)
                .apply();
    }

    private static String urlKey(String id, String type, String season, String episode) {
        // String concatenation turns a null part into the text "null". For example, id "12", type
        // "tvshow", season "1" and episode "3" give "url_tvshow_12_1_3".
        return "url_" + type + "_" + id + "_" + season + "_" + episode;
    }
}
