// Stand-in for the Google Mobile Ads SDK (AdMob), which can't be had here: no query info (ad signals)
// is ever generated.
package com.google.android.gms.ads.query;

public final class QueryInfo {
    private QueryInfo() {
    }
}
