package app.player2;

import android.util.Log;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import config.ApiKeys;

import org.json.JSONObject;

public class StreamFragment extends Fragment {

    // Reads proxyHeaders.request.Referer; null when any level is missing or null.
    public final String extractReferer(JsonObject jsonObject) {
        // A level that is present but not an object, or a Referer that is not a single value,
        // makes Gson throw; the catch below logs it and the method returns null as well.
        try {
            if (jsonObject.has("proxyHeaders")) {
                JsonElement proxyHeaders = jsonObject.get("proxyHeaders");
                if (!proxyHeaders.isJsonNull()) {
                    JsonObject proxyHeadersObj = proxyHeaders.getAsJsonObject();

                    if (proxyHeadersObj.has("request")) {
                        JsonElement requestHeaders = proxyHeadersObj.get("request");
                        if (!requestHeaders.isJsonNull()) {
                            JsonObject requestHeadersObj = requestHeaders.getAsJsonObject();

                            if (requestHeadersObj.has("Referer")) {
                                JsonElement refererValue = requestHeadersObj.get("Referer");
                                if (!refererValue.isJsonNull()) {
                                    return refererValue.getAsString();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("StremioFragment", "Error extracting referer", e);
        }
        return null;
    }

    /**
     * Volley delivers both callbacks on the main thread, and nothing is sent until the request is
     * added to the queue.
     */
    public final void fetchExternalIds(String tvId) {
        RequestQueue queue = Volley.newRequestQueue(getContext());

        String url = "https://api.themoviedb.org/3/tv/" + tvId + "/external_ids?api_key=" + ApiKeys.TMDB_KEY;

        JsonObjectRequest req = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                response -> {onExternalIds(this, response);},
                error -> {logImdbId(error);}
        );

        queue.add(req);
    }
}
