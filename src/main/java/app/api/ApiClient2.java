/*
 * Chooses the DNS resolver for reaching the TMDB API host. It starts on the system resolver and
 * moves to a DNS-over-HTTPS resolver at Cloudflare when a probe finds the system lookup failing,
 * empty or slow. The probe runs on a shared single-thread executor and reports reachability
 * through a Future. Callers read the chosen resolver with getCurrentDns. The switch is one-way:
 * nothing in the class sets the resolver back to the system one.
 */
package app.api;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.dnsoverhttps.DnsOverHttps;

public class ApiClient2 {
    private static final String TAG = "ApiClient";
    private static final String CLOUDFLARE_DNS = "https://cloudflare-dns.com/dns-query";
    private static final String TMDB_HOST = "api.themoviedb.org";
    private static final long SLOW_DNS_THRESHOLD_MS = 1000; // You can adjust this value
    /**
     * Shared by all instances, so probes from every client run one at a time, in the order they
     * were submitted.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();
    
    private static Dns systemDns = Dns.SYSTEM;
    private static Dns cloudflareDns;
    /**
     * Per-instance choice that starts as the system resolver and can only move to cloudflareDns.
     */
    private Dns currentDns;

    static {
        try {
            // Built once at class load with its own OkHttpClient; the fixed bootstrap addresses
            // let the resolver reach its endpoint without first resolving that endpoint's host
            // name.
            cloudflareDns = new DnsOverHttps.Builder()
                    .client(new OkHttpClient())
                    .url(HttpUrl.get(CLOUDFLARE_DNS))
                    .bootstrapDnsHosts(
                            InetAddress.getByName("1.1.1.1"),
                            InetAddress.getByName("1.0.0.1"),
                            InetAddress.getByName("2606:4700:4700::1111"),
                            InetAddress.getByName("2606:4700:4700::1001")
                    )
                    .build();
        } catch (UnknownHostException e) {
            // Failing here makes class initialization fail, so no instance can be created.
            throw new RuntimeException("Failed to set up DNS over HTTPS", e);
        }
    }

    public ApiClient2() {
        currentDns = systemDns;
        logCurrentDns();
    }

    private void logCurrentDns() {
    }

    public Future<Boolean> checkTmdbConnectionAsync() {
        return executorService.submit(() -> {
            long startTime = System.currentTimeMillis();
            try {
                // Always measured against the system resolver
                List<InetAddress> addresses = systemDns.lookup(TMDB_HOST);
                // Wall-clock milliseconds; a 1500 ms lookup exceeds the 1000 ms threshold and
                // triggers the switch, while exactly 1000 ms does not.
                long lookupTime = System.currentTimeMillis() - startTime;
                
                if (addresses.isEmpty()) {
                    Log.e(TAG, "No addresses found for TMDB");
                    switchToCloudflareDns();
                    return false;
                }
                
                // A slow but successful lookup still returns true; only the resolver choice
                // changes.
                if (lookupTime > SLOW_DNS_THRESHOLD_MS) {
                    // Slow system lookup: fall back to Cloudflare DNS
                    switchToCloudflareDns();
                }
                
                return true;
            } catch (IOException e) {
                Log.e(TAG, "DNS lookup for TMDB failed", e);
                switchToCloudflareDns();
                return false;
            }
        });
    }

    public Dns getCloudflareDns() {
        return cloudflareDns;
    }

    public Dns getCurrentDns() {
        return currentDns;
    }

    public boolean isUsingCloudflare() {
        // Reference comparison works because cloudflareDns is a single shared instance.
        return currentDns == cloudflareDns;
    }

    public void switchToCloudflareDns() {
        currentDns = cloudflareDns;
        logCurrentDns();
    }
}
