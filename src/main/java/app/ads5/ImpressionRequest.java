/*
 * Base for requests carrying impression ids, a JSON payload and a timestamp on top of the base
 * options.
 */
package app.ads5;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ImpressionRequest extends BaseRequest {

    public final JSONObject payload;
    public final long timestamp;
    public final HashSet impressionIds;

    public ImpressionRequest(BaseRequest.RequestOptions requestOptions, HashSet impressionIds, JSONObject payload, long timestamp) {
        super(requestOptions);
        // Copies the set so later changes to the caller's set do not reach this request; a null
        // set throws.
        this.impressionIds = new HashSet<>(impressionIds);
        this.payload = payload;
        this.timestamp = timestamp;
    }


}
