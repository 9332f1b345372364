package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Stands in for the Remote Config console and its fetch endpoint
 * (https://firebaseremoteconfig.googleapis.com/v1/namespaces/firebase:fetch): it answers with the
 * parameters of the settings file stubs/server/data/remote_config.json, read at each fetch. A
 * system property "standin.remote.KEY" publishes another value for KEY, as an edit in the console
 * would.
 */
final class RemoteConfigConsole implements HttpHandler {
    static final String OVERRIDE = "standin.remote.";
    private final String file;

    RemoteConfigConsole(String file) {
        this.file = file;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals("/v1/namespaces/firebase:fetch")) {
            StandInServer.send(exchange, 404, "text/plain", "no such namespace".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject entries = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        entries.remove("_about");
        for (Map.Entry<Object, Object> p : System.getProperties().entrySet()) {
            String key = String.valueOf(p.getKey());
            if (key.startsWith(OVERRIDE)) {
                entries.addProperty(key.substring(OVERRIDE.length()), String.valueOf(p.getValue()));
            }
        }
        JsonObject body = new JsonObject();
        body.add("entries", entries);
        // The request is never read and the state is always UPDATE; the real endpoint also answers
        // other states, such as NO_CHANGE, when nothing newer is published.
        body.addProperty("state", "UPDATE");
        StandInServer.send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
