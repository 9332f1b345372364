// Stand-in for the banner of the embedded Zenvovel ad SDK, which the first commit lacks: it never fills and stays empty.
package com.zenvovel.ads;

public enum AdSize {
    HEIGHT_50(50);

    public final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
