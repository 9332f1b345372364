/*
 * Builds the app's HTTP clients and Retrofit service objects, picking a DNS resolver once when the
 * class loads. The static initializer asks ApiClient2 whether the TMDB host is reachable, switches
 * it to Cloudflare DNS when needed, and then builds one shared OkHttpClient. The main, SuperEmbed
 * and geolocation services all use that shared client, while the Trakt and Stremio factories build
 * their own clients on each call. The cached main Retrofit instance stays in use until
 * recreateClientWithCloudflare clears it, after which getClient rebuilds it on the new client.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.vallevex.showtimehub.activities.LinksActivity;
import com.vallevex.showtimehub.activities.SplashActivity;

import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;

import app.util2.Defaults;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Cached main Retrofit instance built by getClient; it is set back to null to force a rebuild
     * on the current okHttpClient.
     */
    private static Retrofit retrofit = null;
    /**
     * Shared client used by getClient, getSuperEmbedService and getGeoApiService;
     * createOkHttpClient and recreateOkHttpClient replace it.
     */
    private static OkHttpClient okHttpClient;
    /**
     * Decides which Dns implementation every client built here resolves hosts with.
     */
    private static ApiClient2 dnsManager = new ApiClient2();

    /**
     * Plain HTTP base, so geolocation requests are sent unencrypted.
     */
    public static final String LOCATION_API = "http://ip-api.com/";
    public static final String SUPEREMBED = "https://getsuperembed.link/";
    /** How often a callback sends a request again after an unsuccessful answer before it gives up. */
    public static final int MAX_RETRIES = 3;

    // Certificate pinning - pin TMDB's certificate
    private static final String[] CERT_PINS = new String[]{
            "sha256/NPIMWkzcNG/MyZsVExrC6tdy5LTZzeeKg2UlnGG55UY=",
            "sha256/DxH4tt40L+eduF6szpY6TONlxhZhBd+pJ9wbHlQ2fuw=",
            "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
            "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I="
    };

    /**
     * OkHttp checks pins only for the listed hostname, so connections to the other base URLs here
     * are not compared against these hashes.
     */
    private static final CertificatePinner certPinner = new CertificatePinner.Builder()
            .add("themoviedb.org", CERT_PINS)
            .build();

    static {
        // Runs once, on first use of ApiClient, and can block that first caller for up to ten
        // seconds while the DNS check completes.
        initializeOkHttpClient();
    }

    private static void initializeOkHttpClient() {
        try {
            // Blocks the calling thread for at most ten seconds; a timeout throws and is handled
            // by the catch below.
            Future<Boolean> dnsCheckFuture = dnsManager.checkTmdbConnectionAsync();
            boolean isConnected = dnsCheckFuture.get(10, TimeUnit.SECONDS);

            // Cloudflare DNS is chosen when TMDB is unreachable, and it is also reapplied when the
            // manager already reports using it.
            if (!isConnected || dnsManager.isUsingCloudflare()) {
                dnsManager.switchToCloudflareDns();
            }

            createOkHttpClient();

        } catch (Exception e) {
            // Any failure, including a timeout, interruption or an exception from the check
            // itself, falls back to Cloudflare DNS so a client is still built.
            Log.e("ApiClient", "DNS check failed", e);
            dnsManager.switchToCloudflareDns();
            createOkHttpClient();
        }

        if (okHttpClient == null) {
            createOkHttpClient();
        }
    }

    private static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Full request and response bodies are logged only when the ApiClient tag is loggable at
        // DEBUG; otherwise nothing is logged.
        interceptor.setLevel(Log.isLoggable("ApiClient", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        // Keeps credential header values out of the logs even when body logging is on.
        interceptor.redactHeader("Authorization");
        interceptor.redactHeader("trakt-api-key");
        return interceptor;
    }

    private static void createOkHttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .dns(dnsManager.getCurrentDns())
                .addInterceptor(createLoggingInterceptor())
                .addNetworkInterceptor(new CacheControlInterceptor())
                .certificatePinner(certPinner)
                .build();
    }

    /**
     * Unlike createOkHttpClient, this adds no CacheControlInterceptor, so responses fetched after
     * a Cloudflare switch keep the server's cache headers.
     */
    private static void recreateOkHttpClient() {
        okHttpClient = new OkHttpClient.Builder()
                .dns(dnsManager.getCurrentDns())
                .addInterceptor(createLoggingInterceptor())
                .certificatePinner(certPinner)
                .build();
    }

    public static void recreateClientWithCloudflare() {
        dnsManager.switchToCloudflareDns();
        recreateOkHttpClient();
        // getClient only builds when this is null, so clearing it makes the next call use the
        // client just rebuilt.
        retrofit = null; // Force recreation of retrofit instance
    }

    private static void logDnsUsed() {
        dnsManager.getCurrentDns();
        dnsManager.getCloudflareDns();
    }

    /**
     * A new Retrofit is built on every call, using whatever okHttpClient holds at that moment;
     * Gson leaves characters such as < and = unescaped in serialized output.
     */
    public static SuperEmbedService getSuperEmbedService() {
        logDnsUsed();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        return new Retrofit.Builder()
                .baseUrl(SUPEREMBED)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
                .create(SuperEmbedService.class);
    }

    public static LocationService getGeoApiService() {
        logDnsUsed();
        return new Retrofit.Builder()
                .baseUrl(LOCATION_API)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build()
                .create(LocationService.class);
    }

    /**
     * Network interceptor that replaces restrictive or missing cache headers with a short public max-age
     */
    public static class CacheControlInterceptor implements okhttp3.Interceptor {
        /**
         * 360 seconds, so rewritten responses are treated as fresh for six minutes.
         */
        private static final int MAX_AGE_SECONDS = 360;
        private static final String NO_STORE = "no-store";
        private static final String NO_CACHE = "no-cache";
        private static final String MUST_REVALIDATE = "must-revalidate";
        private static final String MAX_AGE_0 = "max-age=0";

        private CacheControlInterceptor() {
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            okhttp3.Request request = chain.request();
            Object tag = request.tag();

            // Add no-store for requests tagged with the links or splash activity
            if (tag instanceof LinksActivity || tag instanceof SplashActivity) {
                // Requests whose tag is one of these activities ask that nothing be stored for
                // them; the response rewrite below still applies afterward.
                request = request.newBuilder()
                        .header("Cache-Control", NO_STORE)
                        .build();
            }

            okhttp3.Response response = chain.proceed(request);
            String cacheControl = response.header("Cache-Control");

            // Only modify cache headers if they're missing or restrictive
            if (cacheControl == null ||
                    (cacheControl.contains(NO_STORE) ||
                            cacheControl.contains(NO_CACHE) ||
                            cacheControl.contains(MUST_REVALIDATE) ||
                            cacheControl.contains(MAX_AGE_0))) {
                // Substring matching decides this: "no-cache" or a missing header becomes "public,
                // max-age=360", while "private, max-age=3600" is returned unchanged.
                return response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                        .build();
            }

            return response;
        }
    }

    /**
     * Each call builds a separate client with 30-second timeouts and the current DNS, but no
     * certificate pinner and no cache rewrite.
     */
    public static TraktService getTraktClient() {
        logDnsUsed();
        // Build OkHttpClient with interceptors for headers and logging
        OkHttpClient traktClient = new OkHttpClient.Builder()
                .addInterceptor(createLoggingInterceptor())
                .addInterceptor(chain -> {
                    okhttp3.Request original = chain.request();
                    // addHeader appends, so a request that already carries these headers sends
                    // both the old and the new values.
                    okhttp3.Request.Builder builder = original.newBuilder()
                            .addHeader("X-Sort-By", "added")
                            .addHeader("X-Sort-How", "asc");
                    okhttp3.Request request = builder.build();
                    return chain.proceed(request);
                })
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .dns(dnsManager.getCurrentDns())
                .build();

        return new Retrofit.Builder()
                .baseUrl("https://api.trakt.tv/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(traktClient)
                .build()
                .create(TraktService.class);
    }

    /**
     * Returns the Retrofit object itself rather than a service, so callers create their own
     * interface from it; each call builds a new client.
     */
    public static Retrofit getStremioClient() {
        logDnsUsed();
        OkHttpClient stremioClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new StremioHeaderInterceptor())
                .dns(dnsManager.getCurrentDns())
                .build();

        return new Retrofit.Builder()
                .baseUrl("https://dummy.base.url/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(stremioClient)
                .build();
    }

    /**
     * Create and configure Retrofit instance
     */
    public static Retrofit getClient(Context context) {
        logDnsUsed();
        if (retrofit == null) {
            // Any value containing "https" anywhere is accepted as the base, and it must end in
            // "/". The result is cached until retrofit is reset, so later changes to
            // Defaults.apiBaseUrl have no effect until then.
            String baseUrl = !Defaults.apiBaseUrl.isEmpty() && Defaults.apiBaseUrl.contains("https")
                    ? Defaults.apiBaseUrl
                    : "https://www.ghfrd.df/rest-api/";


            // Captures the okHttpClient that exists at the first call; later changes to that field
            // have no effect here until retrofit is cleared.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        // Later calls return the cached instance no matter what Context they pass in.
        return retrofit;
    }
}
