/*
 * Implements NetworkStatus on top of the platform ConnectivityManager, answering type, connection
 * and VPN queries from a single NetworkInfo snapshot. The manager and the active NetworkInfo are
 * each looked up once on first use, and a null result is cached as well and not retried. Because
 * the snapshot is kept for the object's lifetime, later connectivity changes are not reflected by
 * the same instance. Every query returns null when no active network information is available.
 */
package com.zenvovel.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvovel.ads.network.models.NetworkType;

public final class NetworkStateMonitor implements NetworkStatus {

    private final Context context;

    private ConnectivityManager connectivityManager;
    /**
     * A separate flag is needed because null is a valid cached result; testing the field for null
     * would repeat the lookup each time.
     */
    private boolean connectivityManagerLoaded;

    private NetworkInfo networkInfo;
    private boolean networkInfoLoaded;

    public NetworkStateMonitor(Context context) {
        this.context = context;
    }

    // Resolved lazily on first access.
    private synchronized ConnectivityManager getConnectivityManager() {
        if (!connectivityManagerLoaded) {
            // The instanceof test also turns a null service into null without a cast failure.
            Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager = systemService instanceof ConnectivityManager
                    ? (ConnectivityManager) systemService : null;
            connectivityManagerLoaded = true;
        }
        return connectivityManager;
    }

    // Resolved lazily on first access; any failure yields null.
    @SuppressWarnings("deprecation")
    private synchronized NetworkInfo getNetworkInfo() {
        if (!networkInfoLoaded) {
            NetworkInfo info;
            try {
                // Both lazy getters synchronize on this, so this nested call re-enters the lock
                // already held.
                ConnectivityManager manager = getConnectivityManager();
                info = manager != null ? manager.getActiveNetworkInfo() : null;
            } catch (Throwable e) {
                info = null;
            }
            networkInfo = info;
            networkInfoLoaded = true;
        }
        return networkInfo;
    }

    @SuppressWarnings("deprecation")
    @Override
    public NetworkType getType() {
        NetworkInfo info = getNetworkInfo();
        if (info == null) {
            return null;
        }
        // All mobile subtypes collapse into CELLULAR; VPN and any unlisted type map to null here,
        // with VPN reported separately by isVpn.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_BLUETOOTH:
                return NetworkType.BLUETOOTH;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.ETHERNET;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                return NetworkType.CELLULAR;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.WIFI;
            default:
                return null;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public Boolean isConnected() {
        NetworkInfo info = getNetworkInfo();
        // Null means unknown, as distinct from false for a known network that is not connected.
        return info != null ? Boolean.valueOf(info.isConnected()) : null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public Boolean isVpn() {
        NetworkInfo info = getNetworkInfo();
        // Only the active network's own type is tested, so this is true only when the VPN is
        // itself the active network.
        return info != null ? Boolean.valueOf(info.getType() == ConnectivityManager.TYPE_VPN) : null;
    }
}
