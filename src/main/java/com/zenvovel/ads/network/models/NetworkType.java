/*
 * The kinds of transport a network connection can use, as NetworkStatus reports them.
 */
package com.zenvovel.ads.network.models;

public enum NetworkType {
    BLUETOOTH,
    CELLULAR,
    ETHERNET,
    WIFI
}
