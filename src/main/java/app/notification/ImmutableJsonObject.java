/*
 * Wraps an org.json JSONObject and forwards lookups to it, so callers read keys through has and
 * the opt accessors. Each opt method returns its fallback, or the library default, when the key is
 * absent or cannot be converted.
 */
package app.notification;

import org.json.JSONObject;

public class ImmutableJsonObject {

    public final JSONObject jsonObject;

    public ImmutableJsonObject(){
        this.jsonObject = new JSONObject();
    }

    /**
     * Stores the passed object itself rather than a copy, so later changes made through that
     * reference show up here.
     */
    public ImmutableJsonObject(JSONObject jsonObject){
        this.jsonObject = jsonObject;
    }

    @Override
    public String toString() {
        return "ImmutableJSONObject{" +
                "jsonObject=" + jsonObject +
                '}';
    }

    public boolean has(String key) {
        return jsonObject.has(key);
    }

    public boolean optBoolean(String key) {
        return jsonObject.optBoolean(key);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return jsonObject.optBoolean(key, fallback);
    }

    public int optInt(String key, int fallback) {
        return jsonObject.optInt(key, fallback);
    }

    /**
     * Returns the nested object directly, or null when the key is missing or not an object.
     */
    public JSONObject optJSONObject(String key) {
        return jsonObject.optJSONObject(key);
    }

    public String optString(String key) {
        return jsonObject.optString(key);
    }

    public String optString(String key, String fallback) {
        return jsonObject.optString(key, fallback);
    }
}
