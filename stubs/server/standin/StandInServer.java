package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the internet hosts the app talks to. One program, started in-process once per JVM
 * by the tests and the start command, listens on 127.0.0.1 on the URLs' own ports (443 with TLS,
 * 80 plain) and answers for each host the code names; the JVM reaches it through stubs/hosts
 * (-Djdk.net.hosts.file) and trusts its certificate (made by stubs/certs.sh) through
 * -Djavax.net.ssl.trustStore. Each host is played by a handler in {@link #hosts()}; other hosts
 * get 404. The answers are computed from the data files in stubs/server/data/.
 */
public final class StandInServer {

    private static final String STARTED = "standin.server.started";

    private StandInServer() {
    }

    /** The handler playing each host. */
    static Map<String, HttpHandler> hosts() throws IOException {
        Catalogue catalogue = Catalogue.load("stubs/server/data/catalogue.json");
        Map<String, HttpHandler> hosts = new HashMap<>();
        hosts.put("www.ghfrd.df", new CatalogueApi(catalogue, "/rest-api/", false));
        hosts.put("api.themoviedb.org", new CatalogueApi(catalogue, "/3/", true));
        hosts.put("image.tmdb.org", new ImageHost(catalogue));
        hosts.put("api.trakt.tv", new WatchListApi(catalogue));
        hosts.put("firebaseremoteconfig.googleapis.com", new RemoteConfigConsole("stubs/server/data/remote_config.json"));
        hosts.put("ip-api.com", new GeoHost("stubs/server/data/geo.json"));
        hosts.put("live.standin.example", new ChannelsHost("stubs/server/data/channels.json"));
        hosts.put("addons.standin.example", new AddonHost("stubs/server/data/addons.json", catalogue));
        return hosts;
    }

    /**
     * Starts the servers unless this JVM already runs them. Robolectric loads this class once per
     * sandbox, so the mark is a system property rather than a static field.
     */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) {
            return;
        }
        try {
            Map<String, HttpHandler> hosts = hosts();
            HttpHandler byHost = exchange -> dispatch(hosts, exchange);
            InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});

            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
            // All hosts are served with the one key pair loaded from target/stubs/server.p12, not
            // with the hosts' own certificates.
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            https.createContext("/", byHost);
            https.setExecutor(Executors.newFixedThreadPool(8, StandInServer::daemon));
            https.start();

            HttpServer http = HttpServer.create(new InetSocketAddress(local, 80), 0);
            http.createContext("/", byHost);
            http.setExecutor(Executors.newFixedThreadPool(2, StandInServer::daemon));
            http.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in servers did not start", e);
        }
        System.setProperty(STARTED, "true");
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "stand-in server");
        t.setDaemon(true);
        return t;
    }

    private static SSLContext tls() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stubs/server.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static void dispatch(Map<String, HttpHandler> hosts, HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            HttpHandler handler = hosts.get(host);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no stand-in for " + host).getBytes(StandardCharsets.UTF_8));
            } else {
                handler.handle(exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
