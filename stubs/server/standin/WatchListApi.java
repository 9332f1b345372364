package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the watch-list API (api.trakt.tv), with its device sign-in (oauth/device/code and
 * oauth/device/token, approved at once): each bearer token is a user with a watch-list,
 * kept in memory for the life of the JVM. POST sync/watchlist adds the movies and shows of the
 * body ({"movies":[{"ids":{"tmdb":id}}],"shows":[...]}), POST sync/watchlist/remove takes them
 * off, GET sync/watchlist/movies and sync/watchlist/shows list them in the order they were added,
 * each with its title from the catalogue. A request without a bearer token gets 401, one without
 * an API key 403; ids the catalogue lacks come back under "not_found".
 */
final class WatchListApi implements HttpHandler {

    private final Catalogue catalogue;
    /** Per token, the entries in the order they were added. */
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private int nextEntryId = 1;
    /** Device codes handed out and not yet exchanged. */
    private final Set<String> deviceCodes = new HashSet<>();

    WatchListApi(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/oauth/device/")) {
            signIn(exchange);
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String key = exchange.getRequestHeaders().getFirst("trakt-api-key");
        if (auth == null || !auth.startsWith("Bearer ") || auth.length() == "Bearer ".length()) {
            json(exchange, 401, error("invalid_token"));
            return;
        }
        // Any non-empty API key is accepted here, where the real API answers 403 to a key it does
        // not know.
        if (key == null || key.isEmpty()) {
            json(exchange, 403, error("invalid_api_key"));
            return;
        }
        String token = auth.substring("Bearer ".length());
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        synchronized (lists) {
            // Any bearer token, even one never issued, starts its own empty list here; the real
            // API answers 401 to a token it did not issue.
            List<JsonObject> list = lists.computeIfAbsent(token, t -> new ArrayList<>());
            if (method.equals("POST") && path.equals("/sync/watchlist")) {
                json(exchange, 201, change(list, body(exchange), true));
            } else if (method.equals("POST") && path.equals("/sync/watchlist/remove")) {
                json(exchange, 200, change(list, body(exchange), false));
            } else if (method.equals("GET") && path.equals("/sync/watchlist/movies")) {
                json(exchange, 200, listed(list, "movie"));
            } else if (method.equals("GET") && path.equals("/sync/watchlist/shows")) {
                json(exchange, 200, listed(list, "show"));
            } else {
                json(exchange, 404, error("not_found"));
            }
        }
    }

    /**
     * The device sign-in: "code" hands out a device code and a user code, "token" exchanges a
     * device code it handed out for tokens. The stand-in approves every code at once.
     */
    private void signIn(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        // Only the presence of client_id is checked, never its value, and no client_secret is
        // asked for, which the real token call needs.
        if (!body.has("client_id") || body.get("client_id").getAsString().isEmpty()) {
            json(exchange, 403, error("invalid_api_key"));
            return;
        }
        String path = exchange.getRequestURI().getPath();
        synchronized (deviceCodes) {
            if (path.equals("/oauth/device/code")) {
                String deviceCode = UUID.randomUUID().toString().replace("-", "");
                deviceCodes.add(deviceCode);
                JsonObject answer = new JsonObject();
                answer.addProperty("device_code", deviceCode);
                answer.addProperty("user_code", deviceCode.substring(0, 8).toUpperCase(Locale.ROOT));
                answer.addProperty("verification_url", "https://trakt.tv/activate");
                answer.addProperty("expires_in", 600);
                answer.addProperty("interval", 5);
                json(exchange, 200, answer);
            } else if (path.equals("/oauth/device/token") && body.has("code")
                    && deviceCodes.remove(body.get("code").getAsString())) {
                JsonObject answer = new JsonObject();
                answer.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
                answer.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
                answer.addProperty("token_type", "bearer");
                answer.addProperty("expires_in", 7776000);
                json(exchange, 200, answer);
            } else {
                // Every other case, such as a code already exchanged or one never issued, gets 404
                // here; the real API answers a reused code with 409.
                json(exchange, 404, error("not_found"));
            }
        }
    }

    /** Adds or removes the body's movies and shows, and counts what happened as the API does. */
    private JsonObject change(List<JsonObject> list, JsonObject body, boolean add) {
        JsonObject done = new JsonObject();
        JsonObject existing = new JsonObject();
        JsonObject notFound = new JsonObject();
        // Only movies and shows are handled; seasons and episodes, which the real API also takes
        // and counts, are ignored in the body and left out of the answer.
        for (String kind : new String[]{"movie", "show"}) {
            String plural = kind + "s";
            int changed = 0;
            int already = 0;
            JsonArray missing = new JsonArray();
            JsonArray items = body.has(plural) ? body.getAsJsonArray(plural) : new JsonArray();
            for (JsonElement item : items) {
                JsonObject ids = item.getAsJsonObject().getAsJsonObject("ids");
                // Titles are matched only by their tmdb id; other ids the real API accepts, such
                // as imdb or slug, count as not found here.
                JsonObject title = ids == null || !ids.has("tmdb") ? null
                        : (kind.equals("movie") ? catalogue.movieById : catalogue.showById).get(ids.get("tmdb").getAsInt());
                if (title == null) {
                    missing.add(item);
                    continue;
                }
                JsonObject entry = find(list, kind, title.get("id").getAsInt());
                if (add && entry == null) {
                    list.add(entry(kind, title));
                    changed++;
                } else if (add) {
                    already++;
                } else if (entry != null) {
                    list.remove(entry);
                    changed++;
                } else {
                    missing.add(item);
                }
            }
            done.addProperty(plural, changed);
            existing.addProperty(plural, already);
            notFound.add(plural, missing);
        }
        JsonObject answer = new JsonObject();
        answer.add(add ? "added" : "deleted", done);
        if (add) {
            answer.add("existing", existing);
        }
        answer.add("not_found", notFound);
        return answer;
    }

    private static JsonObject find(List<JsonObject> list, String kind, int tmdbId) {
        for (JsonObject entry : list) {
            if (entry.get("type").getAsString().equals(kind)
                    && entry.getAsJsonObject(kind).getAsJsonObject("ids").get("tmdb").getAsInt() == tmdbId) {
                return entry;
            }
        }
        return null;
    }

    /** A list entry in the API's shape: rank, listed_at, type and the title with its ids. */
    private JsonObject entry(String kind, JsonObject title) {
        boolean movie = kind.equals("movie");
        String date = (movie ? title.get("release_date") : title.get("first_air_date")).getAsString();
        JsonObject ids = new JsonObject();
        // The trakt id repeats the tmdb id, where the real API uses its own numbering.
        ids.addProperty("trakt", title.get("id").getAsInt());
        ids.addProperty("tmdb", title.get("id").getAsInt());
        if (title.has("imdb_id")) {
            ids.add("imdb", title.get("imdb_id"));
        }
        JsonObject media = new JsonObject();
        media.add("title", movie ? title.get("title") : title.get("name"));
        media.addProperty("year", Integer.parseInt(date.substring(0, 4)));
        media.add("ids", ids);
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextEntryId++);
        entry.addProperty("listed_at", Instant.now().toString());
        entry.addProperty("type", kind);
        entry.add(kind, media);
        return entry;
    }

    private static JsonArray listed(List<JsonObject> list, String kind) {
        JsonArray answer = new JsonArray();
        for (JsonObject entry : list) {
            if (entry.get("type").getAsString().equals(kind)) {
                JsonObject ranked = entry.deepCopy();
                ranked.addProperty("rank", answer.size() + 1);
                answer.add(ranked);
            }
        }
        return answer;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject error(String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("error", error);
        return answer;
    }

    private static void json(HttpExchange exchange, int status, JsonElement body) throws IOException {
        StandInServer.send(exchange, status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }
}
