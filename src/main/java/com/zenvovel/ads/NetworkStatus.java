/*
 * A network connection's type, and whether it is up or runs through a VPN.
 */
package com.zenvovel.ads;

import com.zenvovel.ads.network.models.NetworkType;

public interface NetworkStatus {
    NetworkType getType();

    Boolean isConnected();

    Boolean isVpn();
}
