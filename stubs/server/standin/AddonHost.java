package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for a host of stream add-ons (https://addons.standin.example/{add-on}/...), serving
 * the made-up add-ons of stubs/server/data/addons.json: each one's manifest.json (name, version,
 * description, logo, background, types, behaviorHints.configurable), its configure page when it
 * is configurable, its logo and background as plain pictures in its colour, and
 * stream/{type}/{id}.json with {streams:[{name,title,url|infoHash}]}. Streams are made for the
 * catalogue's titles of the add-on's types: a movie by its IMDb id, an episode by
 * "{IMDb id}:{season}:{episode}"; any other id gets no streams ({streams:[]}), any other path 404.
 */
final class AddonHost implements HttpHandler {
    static final String BASE = "https://addons.standin.example/";
    private static final Pattern STREAM = Pattern.compile("stream/([^/]+)/([^/]+)\\.json");

    private final String file;
    private final Catalogue catalogue;

    AddonHost(String file, Catalogue catalogue) {
        this.file = file;
        this.catalogue = catalogue;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 2);
        JsonObject addon = null;
        for (JsonElement e : JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("addons")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(path[0])) {
                addon = e.getAsJsonObject();
            }
        }
        String rest = path.length > 1 ? path[1] : "";
        Matcher stream = STREAM.matcher(rest);
        if (addon == null) {
            StandInServer.send(exchange, 404, "text/plain", "no such add-on".getBytes(StandardCharsets.UTF_8));
        } else if (rest.equals("manifest.json")) {
            json(exchange, manifest(addon));
        } else if (rest.equals("configure") && addon.get("configurable").getAsBoolean()) {
            StandInServer.send(exchange, 200, "text/html", ("<html><body><h1>" + addon.get("name").getAsString()
                    + "</h1><p>Nothing to set: the stand-in add-on has no options.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } else if (rest.equals("logo.png") || rest.equals("background.png")) {
            StandInServer.send(exchange, 200, "image/png",
                    picture(addon.get("colour").getAsString(), rest.equals("logo.png") ? 256 : 1280, 256));
        } else if (stream.matches()) {
            JsonObject body = new JsonObject();
            body.add("streams", streams(addon, stream.group(1), stream.group(2)));
            json(exchange, body);
        } else {
            StandInServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject manifest(JsonObject addon) {
        String id = addon.get("id").getAsString();
        JsonObject manifest = new JsonObject();
        manifest.addProperty("id", "example.standin." + id);
        for (String key : new String[]{"name", "version", "description"}) {
            manifest.add(key, addon.get(key));
        }
        manifest.addProperty("logo", BASE + id + "/logo.png");
        manifest.addProperty("background", BASE + id + "/background.png");
        manifest.add("types", addon.get("types"));
        // Stream is the only resource, and no catalogs key is written, so the add-on offers no
        // catalogues of its own.
        JsonArray resources = new JsonArray();
        resources.add("stream");
        manifest.add("resources", resources);
        JsonObject hints = new JsonObject();
        hints.add("configurable", addon.get("configurable"));
        manifest.add("behaviorHints", hints);
        return manifest;
    }

    /** The add-on's streams of the catalogue title this id names, none for any other id. */
    private JsonArray streams(JsonObject addon, String type, String id) {
        JsonArray out = new JsonArray();
        String label = addon.getAsJsonArray("types").contains(new JsonPrimitive(type)) ? label(type, id) : null;
        if (label == null) {
            return out;
        }
        String name = addon.get("name").getAsString();
        for (JsonElement e : addon.getAsJsonArray("streams")) {
            JsonObject entry = e.getAsJsonObject();
            JsonObject s = new JsonObject();
            s.addProperty("name", name);
            s.addProperty("title", label + " · " + entry.get("title").getAsString());
            if (entry.has("file")) {
                s.addProperty("url", BASE + addon.get("id").getAsString() + "/media/" + type + "/"
                        + id.replace(':', '/') + "/" + entry.get("file").getAsString());
            } else {
                // An entry without a file gets the SHA-1 of "{add-on id}/{item id}/{title}" as its
                // info hash, e.g. of "x/tt1:1:2/HD", not a hash taken from any torrent.
                s.addProperty("infoHash", sha1(addon.get("id").getAsString() + "/" + id + "/" + entry.get("title").getAsString()));
            }
            out.add(s);
        }
        return out;
    }

    /** "The Title" for a movie's IMDb id, "The Show S1E2" for an episode's id; null when none. */
    private String label(String type, String id) {
        String[] parts = id.split(":");
        if (type.equals("movie") && parts.length == 1) {
            for (JsonObject movie : catalogue.movies) {
                if (movie.has("imdb_id") && movie.get("imdb_id").getAsString().equals(id)) {
                    return movie.get("title").getAsString();
                }
            }
        } else if (type.equals("series") && parts.length == 3) {
            for (JsonObject show : catalogue.shows) {
                if (show.has("imdb_id") && show.get("imdb_id").getAsString().equals(parts[0])) {
                    for (JsonElement season : show.getAsJsonArray("seasons")) {
                        if (season.getAsJsonObject().get("season_number").getAsString().equals(parts[1])) {
                            for (JsonElement episode : season.getAsJsonObject().getAsJsonArray("episodes")) {
                                if (episode.getAsJsonObject().get("episode_number").getAsString().equals(parts[2])) {
                                    return show.get("name").getAsString() + " S" + parts[1] + "E" + parts[2];
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    private static void json(HttpExchange exchange, JsonObject body) throws IOException {
        StandInServer.send(exchange, 200, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] picture(String colour, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour).getRGB();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
