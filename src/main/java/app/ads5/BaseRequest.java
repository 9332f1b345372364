/*
 * Base for requests run in the background with AsyncTask. A RequestOptions bundles the JSON body
 * and a Session, the constructor copies both into fields, and Session.applyTo writes the session's
 * id into a body under session_id. Subclasses must supply doInBackground, which AsyncTask leaves
 * abstract.
 */
package app.ads5;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request sent in the background: its body (data) and the session it is sent under, both given by
 * its options.
 */
public abstract class BaseRequest extends AsyncTask<Object, Object, Object> {
    public final RequestOptions requestOptions;
    public final JSONObject data;
    public final Session session;

    /**
     * requestOptions must be non-null, or the field reads throw NullPointerException; the body and
     * session it holds may be null.
     */
    public BaseRequest(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
        this.data = requestOptions.body;
        this.session = requestOptions.session;
    }

    /** Told the response once the request is done; null or empty when there is none. Subclasses act on it. */
    public void onProgressUpdate(String response) {
    }

    /**
     * Plain pair of body and session handed to the constructor; either may be null.
     */
    public static class RequestOptions {
        public final JSONObject body;
        public final Session session;

        public RequestOptions(JSONObject body, Session session) {
            this.body = body;
            this.session = session;
        }
    }

    /** The session a request is sent under. */
    public static class Session {
        private final String value;

        public Session(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /** Puts the session's id into a request body. */
        public void applyTo(JSONObject data) {
            try {
                // With a null value, org.json removes any session_id already in the body instead
                // of storing null.
                data.put("session_id", value);
            } catch (JSONException e) {
                // put throws only for a null key or a non-finite number, which the fixed key and
                // string value never meet; wrapping keeps applyTo free of a throws clause.
                throw new IllegalStateException(e);
            }
        }
    }
}
