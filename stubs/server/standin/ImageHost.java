package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the catalogue's image host (https://image.tmdb.org/t/p/{size}/{path}): for any
 * poster, backdrop, profile or logo path it serves a plain PNG, one colour per path, as wide as
 * the size asks and shaped as the catalogue's kind of picture for that path (poster 2:3, backdrop
 * 16:9, title logo 3:1, provider icon 1:1; other paths as posters).
 */
final class ImageHost implements HttpHandler {

    private static final Pattern PATH = Pattern.compile("/t/p/(original|[wh]\\d+)(/.+)");

    private final Catalogue catalogue;
    private final Map<String, byte[]> made = new ConcurrentHashMap<>();

    ImageHost(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        if (!m.matches()) {
            StandInServer.send(exchange, 404, "text/plain", "not an image path".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] png = made.get(m.group(0));
        if (png == null) {
            // Any path of the pattern gets a drawn PNG, even one ending in .jpg or .svg or one the
            // catalogue lacks, where the real host sends the stored file or answers 404.
            png = draw(m.group(1), m.group(2));
            made.put(m.group(0), png);
        }
        StandInServer.send(exchange, 200, "image/png", png);
    }

    private byte[] draw(String size, String path) throws IOException {
        String kind = catalogue.imageKind(path);
        double ratio = "backdrop".equals(kind) ? 9 / 16.0 : "logo".equals(kind) ? 1 / 3.0
                : "icon".equals(kind) ? 1 : 1.5;
        // A size of original gives a width of 780 here, not the uploaded picture's own size.
        int n = size.equals("original") ? 0 : Integer.parseInt(size.substring(1));
        int width = size.startsWith("h") ? (int) Math.round(n / ratio) : n > 0 ? n : 780;
        int height = Math.max(1, (int) Math.round(width * ratio));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.6f));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
