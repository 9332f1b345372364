package app.ads5;

import org.json.JSONObject;

/**
 * Implementations receive either a text message or a JSON object, through separate methods.
 */
public interface PayloadHandler {
    void handleText(String message);
    void handleJson(JSONObject payload);
}
