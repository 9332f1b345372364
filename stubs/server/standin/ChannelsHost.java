package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stands in for the live-TV channels host that the remote setting channels_json_url points at
 * (https://live.standin.example/channels.json). From the data file stubs/server/data/channels.json
 * it builds the channels JSON the app reads, {channels:[{id,channelName,channelImage,servers}],
 * categories:[{title,channelIds}]}, grouping the channels by their category in the file's order
 * and giving each channel its live servers as the file lists them ({contentHost,playerType,quality,url}),
 * and serves each channel's logo (/logos/{id}.png) as a plain picture in the channel's colour.
 */
final class ChannelsHost implements HttpHandler {
    private final String file;

    ChannelsHost(String file) {
        this.file = file;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonArray channels = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("channels");
        if (path.equals("/channels.json")) {
            StandInServer.send(exchange, 200, "application/json",
                    list(channels).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        for (JsonElement e : channels) {
            JsonObject channel = e.getAsJsonObject();
            if (path.equals("/logos/" + channel.get("id").getAsInt() + ".png")) {
                StandInServer.send(exchange, 200, "image/png", logo(channel.get("colour").getAsString()));
                return;
            }
        }
        StandInServer.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject list(JsonArray channels) {
        JsonArray out = new JsonArray();
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonElement e : channels) {
            JsonObject channel = e.getAsJsonObject();
            int id = channel.get("id").getAsInt();
            JsonObject entry = new JsonObject();
            entry.addProperty("id", String.valueOf(id));
            entry.addProperty("channelName", channel.get("name").getAsString());
            entry.addProperty("channelImage", "https://live.standin.example/logos/" + id + ".png");
            entry.add("servers", channel.get("servers"));
            out.add(entry);
            byCategory.computeIfAbsent(channel.get("category").getAsString(), k -> new JsonArray()).add(id);
        }
        JsonArray categories = new JsonArray();
        byCategory.forEach((title, ids) -> {
            JsonObject category = new JsonObject();
            category.addProperty("title", title);
            category.add("channelIds", ids);
            categories.add(category);
        });
        JsonObject body = new JsonObject();
        body.add("channels", out);
        body.add("categories", categories);
        return body;
    }

    private static byte[] logo(String colour) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(colour).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
