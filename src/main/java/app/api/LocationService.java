/*
 * Retrofit GET on the relative path "json", parsed into RequestSettings.
 */
package app.api;

import app.model.RequestSettings;
import retrofit2.Call;
import retrofit2.http.GET;

public interface LocationService {
    @GET("json")
    Call<RequestSettings> getLocation();
}
