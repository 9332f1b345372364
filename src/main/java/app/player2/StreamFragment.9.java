package app.player2;

import android.util.Log;
import androidx.fragment.app.Fragment;

import addon.Addon;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StreamFragment extends Fragment {

    /**
     * Clears the server list, then sends one request per addon; responses arrive later in any
     * order and each adds its own streams.
     */
    public final void searchForImdbId(String imdbID, String contentType) {
        // Log the initial state
        new StringBuilder().append("Starting searchForImdbId with imdbID: ").append(imdbID).append(", contentType: ").append(contentType);

        // Clear old servers
            streamServers.clear();
            streamServerAdapter.notifyDataSetChanged();

        for (Addon addon : mData) {
            String addonUrl = addon.getUrl();

            // The URL must end in the manifest path so the replace below has something to swap.
            if (!addonUrl.endsWith("/manifest.json")) {
                addonUrl += "/manifest.json";
            }

            // This checks the field type, not the contentType argument; for any other value the
            // manifest URL itself is requested.
            if (type.equalsIgnoreCase("movie")) {
                addonUrl = addonUrl.replace("manifest.json", "stream/" + contentType + "/" + imdbID + ".json");
            } else if (type.equalsIgnoreCase("tvshow")) {
                // %3A is an encoded colon, so id "abc", season 2, episode 5 gives "abc%3A2%3A5".
                String episodeId = imdbID + "%3A" + season + "%3A" + episode;
                addonUrl = addonUrl.replace("manifest.json", "stream/" + contentType + "/" + episodeId + ".json");
            }

            // Log the URL being requested
            String.format("Making request for addon '%s' with URL: %s", addon.getName(), addonUrl);

            dataSource.getStreams(addonUrl).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    String.format("Response received for addon '%s'. Success: %b, Code: %d", addon.getName(), response.isSuccessful(), response.code());

                    if (response.isSuccessful() && response.body() != null) {
                        JsonElement jsonRoot = response.body();
                        String.format("Response body for addon '%s': %s", addon.getName(), jsonRoot.toString());

                        // The body may be one object or an array of objects; non-object array
                        // items and any other JSON are skipped.
                        if (jsonRoot.isJsonObject()) {
                            JsonObject streamsObject = jsonRoot.getAsJsonObject();

                            StreamFragment.addStreamsFromJson(StreamFragment.this, streamsObject, addon.getName());
                        } else if (jsonRoot.isJsonArray()) {
                            for (JsonElement value : jsonRoot.getAsJsonArray()) {
                                if (value.isJsonObject()) {
                                    JsonObject streamsObject = value.getAsJsonObject();
                                    StreamFragment.addStreamsFromJson(StreamFragment.this, streamsObject, addon.getName());
                                }
                            }
                        }
                    } else {
                        // Log error for non-successful responses
                        Log.e("StremioFragment", String.format("Response not successful for addon '%s'. Code: %d, Message: %s", addon.getName(), response.code(), response.message()));
                        // Try to log the error body if it exists
                        if (response.errorBody() != null) {
                            // Reading the error body can throw IOException, which is only logged.
                            try {
                                Log.e("StremioFragment", "Error body: " + response.errorBody().string());
                            } catch (IOException e) {
                                Log.e("StremioFragment", "Could not read error body", e);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    // A failed addon adds no servers; the others still proceed.
                    Log.e("StremioFragment", String.format("Network request failed for addon '%s'", addon.getName()), t);
                }
            });
        }
    }

}
