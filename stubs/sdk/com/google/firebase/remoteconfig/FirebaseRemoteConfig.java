// Stand-in for Firebase Remote Config, which can't be had here. fetchAndActivate() reads the
// parameters from the console's stand-in, an endpoint of the stand-in server that serves a
// settings file, at the Remote Config host (pointed at this machine by the hosts file); the
// activated values then answer getAll, getBoolean, getString and getLong.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseRemoteConfig {
    static final String FETCH_URL =
            "https://firebaseremoteconfig.googleapis.com/v1/namespaces/firebase:fetch";
    private static FirebaseRemoteConfig instance;
    private static FirebaseApp instanceApp;

    /**
     * Values live only in memory, so each process starts with none, whereas Remote Config keeps
     * activated values on disk across launches.
     */
    private final Map<String, FirebaseRemoteConfigValue> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instanceApp != app) {
            instance = new FirebaseRemoteConfig();
            instanceApp = app;
        }
        return instance;
    }

    /** Every fetch asks the console: no minimum interval is kept. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Fetches on a background thread; the task completes with whether new values were activated. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                Map<String, FirebaseRemoteConfigValue> fetched = fetch();
                boolean changed;
                synchronized (activated) {
                    changed = !valuesOf(fetched).equals(valuesOf(activated));
                    activated.clear();
                    activated.putAll(fetched);
                }
                source.setResult(changed);
            } catch (Exception e) {
                source.setException(e);
            }
        }, "remote-config-fetch").start();
        return source.getTask();
    }

    private static Map<String, FirebaseRemoteConfigValue> fetch() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(FETCH_URL).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            JSONObject entries = new JSONObject(body.toString("UTF-8")).getJSONObject("entries");
            Map<String, FirebaseRemoteConfigValue> values = new HashMap<>();
            for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                String key = keys.next();
                String value = entries.getString(key);
                values.put(key, () -> value);
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }

    private static Map<String, String> valuesOf(Map<String, FirebaseRemoteConfigValue> values) {
        Map<String, String> plain = new HashMap<>();
        values.forEach((key, value) -> plain.put(key, value.asString()));
        return plain;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        synchronized (activated) {
            return new HashMap<>(activated);
        }
    }

    public String getString(String key) {
        FirebaseRemoteConfigValue value = getAll().get(key);
        // No in-app defaults back the activated values here, so a key missing from the last fetch
        // reads as "", false or 0, where Remote Config would fall back to the defaults set with
        // setDefaultsAsync.
        return value == null ? "" : value.asString();
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("1") || value.equals("true") || value.equals("t") || value.equals("yes")
                || value.equals("y") || value.equals("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
