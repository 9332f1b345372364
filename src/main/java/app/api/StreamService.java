/*
 * Retrofit calls that GET a caller-supplied URL, returning streams as any JSON element and addon
 * details as a JSON object.
 */
package app.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface StreamService {
    @GET
    Call<JsonElement> getStreams(@Url String str);

    @GET
    Call<JsonObject> getAddonDetails(@Url String str);
}
