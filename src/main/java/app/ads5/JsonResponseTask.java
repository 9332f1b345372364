/*
 * Builds a string from this task's JSON data after applying session values, unless a config check
 * says to skip it. The result is passed on to the pending requests whose impression id is in this
 * task's set. The post-execute path sends its result through onProgressUpdate, so both paths
 * notify listeners first and then call the parent.
 */
package app.ads5;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public class JsonResponseTask extends ImpressionRequest {
    public JsonResponseTask(BaseRequest.RequestOptions requestOptions, HashSet impressionIds, JSONObject payload, long timestamp) {
        super(requestOptions, impressionIds, payload, timestamp);
    }

    // Passes the response to every pending request whose impression id belongs to this task.
    private void notifyMatching(String response) {
        RequestRegistry registry = RequestRegistry.getInstance();
        // When no registry instance exists, no listener is called.
        if (registry != null) {
            Iterator it = registry.getPendingRequests().iterator();
            while (it.hasNext()) {
                PendingRequest pendingRequest = (PendingRequest) it.next();
                if (impressionIds.contains(pendingRequest.getImpressionId())) {
                    pendingRequest.getListener().onResponse(response, this.timestamp);
                }
            }
        }
    }

    @Override
    public void onPostExecute(Object result) {
        onProgressUpdate((String) result);
    }

    @Override
    public void onProgressUpdate(String response) {
        // A null or empty response notifies no listener, but the parent still receives it.
        if (!TextUtils.isEmpty(response)) {
            notifyMatching(response);
        }
        super.onProgressUpdate(response);
    }

    @Override
    public String doInBackground(Object... params) {
        // Returning null here makes onPostExecute pass null on, so no listener is notified.
        if (ConfigLoader.shouldSkip(this.data, this.session.getValue())) {
            return null;
        }
        // Session values are written into the data before it is turned into a string, so the
        // returned string includes them.
        this.session.applyTo(this.data);
        return this.data.toString();
    }
}
