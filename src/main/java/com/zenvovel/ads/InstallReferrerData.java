/*
 * Immutable value holder for install referrer details. SerializedName fixes the Gson keys, so
 * renaming the Java fields leaves the JSON unchanged. equals, hashCode and toString cover all four
 * fields. Only referrer is non-null, and only it has a getter.
 */
package com.zenvovel.ads;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class InstallReferrerData {
    @SerializedName("clickTime")
    private final Date clickTime;
    @SerializedName("installTime")
    private final Date installTime;
    @SerializedName("referrer")
    private final String referrer;
    @SerializedName("version")
    private final String version;

    /**
     * The dates and version may be null. A null referrer throws here, which lets hashCode call
     * referrer.hashCode() without a check.
     */
    public InstallReferrerData(Date clickTime, Date installTime, String referrer, String version) {
        Intrinsics.checkNotNullParameter(referrer, "referrer");
        this.clickTime = clickTime;
        this.installTime = installTime;
        this.referrer = referrer;
        this.version = version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InstallReferrerData)) {
            return false;
        }
        InstallReferrerData installReferrerData = (InstallReferrerData) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two records that both lack a click
        // time can still match.
        if (!Intrinsics.areEqual(this.clickTime, installReferrerData.clickTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.installTime, installReferrerData.installTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referrer, installReferrerData.referrer)) {
            return false;
        }
        return Intrinsics.areEqual(this.version, installReferrerData.version);
    }

    @Override
    public int hashCode() {
        Date clickTime = this.clickTime;
        int versionHash = 0;
        // Uses a 31-multiplier chain in field order, with null counting as 0. If every other field
        // is null, the result is referrer.hashCode() * 31.
        int hash = (clickTime == null ? 0 : clickTime.hashCode()) * 31;
        Date installTime = this.installTime;
        int hashWithReferrer = (((hash + (installTime == null ? 0 : installTime.hashCode())) * 31) + this.referrer.hashCode()) * 31;
        String version = this.version;
        if (version != null) {
            versionHash = version.hashCode();
        }
        return hashWithReferrer + versionHash;
    }

    @Override
    public String toString() {
        // The label reads InstallReferrer rather than the class name, and null fields print as the
        // word null.
        return "InstallReferrer(clickTime=" + clickTime + ", installTime=" + installTime + ", referrer=" + referrer + ", version=" + version + ")";
    }

    public String getReferrer() {
        return referrer;
    }
}
