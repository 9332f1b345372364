/*
 * Converts Play Install Referrer details into InstallReferrerData, turning the click and
 * install-begin timestamps from epoch seconds into Date objects and passing the referrer and
 * version strings through unchanged.
 */
package com.zenvovel.ads;

import java.util.Date;

import com.android.installreferrer.api.ReferrerDetails;

public final class InstallReferrerMapper {

    public static final InstallReferrerMapper INSTANCE = new InstallReferrerMapper();

    public final InstallReferrerData map(ReferrerDetails details) {
        long clickTimeSeconds = details.getReferrerClickTimestampSeconds();
        long millisPerSecond = 1000;
        // The product is taken in long arithmetic, so large second counts do not overflow; for
        // example 90 seconds becomes 90000 ms.
        Date clickTimeDate = new Date(clickTimeSeconds * millisPerSecond);
        long installTimeMillis = details.getInstallBeginTimestampSeconds() * millisPerSecond;
        Date installTimeDate = new Date(installTimeMillis);
        String referrer = details.getInstallReferrer();
        String version = details.getInstallVersion();
        return new InstallReferrerData(clickTimeDate, installTimeDate, referrer, version);
    }

    private InstallReferrerMapper() {}
}
