package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stands in for the geo look-up (http://ip-api.com/json): it answers with the location that the
 * data file stubs/server/data/geo.json gives the caller's address. A system property
 * "standin.geo.address" makes the caller appear at another address of the file, as a user
 * elsewhere would.
 */
final class GeoHost implements HttpHandler {
    private final String file;

    GeoHost(String file) {
        this.file = file;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // Only the bare /json path is served, for the caller's own address; the real service also
        // takes an address to look up, as /json/{query}.
        if (!exchange.getRequestURI().getPath().equals("/json")) {
            StandInServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject addresses = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        String address = System.getProperty("standin.geo.address",
                exchange.getRemoteAddress().getAddress().getHostAddress());
        JsonObject body;
        if (addresses.has(address)) {
            body = addresses.getAsJsonObject(address).deepCopy();
            body.addProperty("status", "success");
        } else {
            body = new JsonObject();
            body.addProperty("status", "fail");
            body.addProperty("message", "reserved range");
        }
        body.addProperty("query", address);
        StandInServer.send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
