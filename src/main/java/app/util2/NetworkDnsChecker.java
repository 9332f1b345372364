/*
 * Reports whether any connected network uses a Private DNS hostname named in a comma-separated
 * list from Defaults. The check runs only when the Defaults.dnsBlocker switch is on. It reads the
 * system connectivity service from the context passed to the method.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkDnsChecker {
    public final Activity activity;

    public NetworkDnsChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns true on the first connected network whose active Private DNS host matches a list
     * entry. Private DNS is read only on Android 9 (API 28) and later, so older devices always get
     * false.
     */
    public boolean hasBlockedPrivateDns(Context context) {
        if (Defaults.dnsBlocker) {
            boolean dnsBlocked = false;
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connManager.getAllNetworks();

            for (Network network : networks) {
                NetworkInfo networkInfo = connManager.getNetworkInfo(network);
                if (networkInfo != null && networkInfo.isConnected()) {
                    LinkProperties linkProperties = connManager.getLinkProperties(network);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && linkProperties != null && linkProperties.isPrivateDnsActive()) {
                        String dns = linkProperties.getPrivateDnsServerName();
                        if (dns != null && !dns.isEmpty()) {
                            // Example: the list "dns.example, Other" trims to the entries
                            // "dns.example" and "Other". The host "x.dns.example" matches the
                            // first entry through contains, while "X.DNS.EXAMPLE" fails both tests
                            // against it.
                            String[] blockedDnsServers = Defaults.dnsServers.split(",");

                            for (String blockedDns : blockedDnsServers) {
                                // A host matches if it equals an entry, ignoring case, or contains
                                // it with case kept. An empty entry, such as one from an empty list
                                // or a trailing comma, matches no host.
                                if (!blockedDns.trim().isEmpty() && (dns.equalsIgnoreCase(blockedDns.trim()) || dns.contains(blockedDns.trim()))) {
                                    dnsBlocked = true;
                                    break;
                                }
                            }
                        }
                        if (dnsBlocked) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
