// Stand-in for the banner size of the embedded Zenvovel ad SDK, which the sources lack: the one size the app asks for, 50 dp high.
package com.zenvovel.ads;

public enum AdSize {
    HEIGHT_50(50);

    public final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
