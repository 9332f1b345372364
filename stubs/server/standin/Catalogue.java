package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The made-up catalogue of stubs/server/data/catalogue.json, indexed for the stand-in catalogue
 * API and image host: titles, people and providers by id, genre names, and the kind of picture
 * (poster, backdrop, title logo or provider icon) each image path names.
 */
final class Catalogue {

    final String apiKey;
    final int pageSize;
    final LocalDate today;
    final JsonObject root;
    final List<JsonObject> movies = new ArrayList<>();
    final List<JsonObject> shows = new ArrayList<>();
    final Map<Integer, JsonObject> movieById = new HashMap<>();
    final Map<Integer, JsonObject> showById = new HashMap<>();
    final Map<Integer, JsonObject> personById = new LinkedHashMap<>();
    final Map<Integer, JsonObject> providerById = new LinkedHashMap<>();
    private final Map<String, String> imageKinds = new HashMap<>();

    private Catalogue(JsonObject root) {
        this.root = root;
        apiKey = root.get("api_key").getAsString();
        pageSize = root.get("page_size").getAsInt();
        today = LocalDate.parse(root.get("today").getAsString());
        index(root.getAsJsonArray("movies"), movies, movieById);
        index(root.getAsJsonArray("shows"), shows, showById);
        index(root.getAsJsonArray("people"), new ArrayList<>(), personById);
        for (JsonElement p : root.getAsJsonArray("providers")) {
            providerById.put(p.getAsJsonObject().get("provider_id").getAsInt(), p.getAsJsonObject());
        }
        collectImages(root, null);
    }

    static Catalogue load(String file) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return new Catalogue(JsonParser.parseString(text).getAsJsonObject());
    }

    private static void index(JsonArray items, List<JsonObject> list, Map<Integer, JsonObject> byId) {
        for (JsonElement e : items) {
            list.add(e.getAsJsonObject());
            byId.put(e.getAsJsonObject().get("id").getAsInt(), e.getAsJsonObject());
        }
    }

    /** Walks the data and notes each image path under the kind its key gives. */
    private void collectImages(JsonElement e, String key) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                collectImages(m.getValue(), "file_path".equals(m.getKey()) ? key : m.getKey());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                collectImages(item, key);
            }
        } else if (e.isJsonPrimitive() && key != null && e.getAsString().startsWith("/")) {
            if (key.equals("backdrop_path")) {
                imageKinds.put(e.getAsString(), "backdrop");
            } else if (key.equals("logos")) {
                imageKinds.put(e.getAsString(), "logo");
            } else if (key.equals("logo_path")) {
                imageKinds.put(e.getAsString(), "icon");
            } else if (key.endsWith("_path")) {
                imageKinds.put(e.getAsString(), "poster");
            }
        }
    }

    /** "poster", "backdrop", "logo" or "icon" for a path the catalogue holds, otherwise null. */
    String imageKind(String path) {
        return imageKinds.get(path);
    }

    String genreName(String kind, int id) {
        for (JsonElement g : root.getAsJsonObject("genres").getAsJsonArray(kind)) {
            if (g.getAsJsonObject().get("id").getAsInt() == id) {
                return g.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }
}
