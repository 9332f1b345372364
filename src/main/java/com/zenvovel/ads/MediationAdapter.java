/*
 * Immutable value holding an adapter id, an optional network version and a version, with the JSON
 * names set by SerializedName for Gson. Equality, hashing and toString all use the three fields.
 */
package com.zenvovel.ads;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MediationAdapter {
    @SerializedName("id")
    private final String adapterId;
    @SerializedName("networkVersion")
    private final String networkVersion;
    @SerializedName("version")
    private final String version;

    /**
     * id and version must be non-null and throw at once if null; networkVersion may be null.
     */
    public MediationAdapter(String id, String networkVersion, String version) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(version, "version");
        this.adapterId = id;
        this.networkVersion = networkVersion;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediationAdapter)) {
            return false;
        }
        MediationAdapter mediationAdapter = (MediationAdapter) other;
        // areEqual handles null, so two adapters whose networkVersion is null compare as equal
        // when the other fields match.
        if (!Intrinsics.areEqual(this.adapterId, mediationAdapter.adapterId) ||
                !Intrinsics.areEqual(this.networkVersion, mediationAdapter.networkVersion) ||
                !Intrinsics.areEqual(this.version, mediationAdapter.version)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is (id*31 + networkVersion)*31 + version, and a null networkVersion counts as
        // 0. This keeps equal objects hashing equal, including when networkVersion is null.
        int result = this.adapterId.hashCode() * 31;
        String networkVersion = this.networkVersion;
        return this.version.hashCode() + ((result + (networkVersion == null ? 0 : networkVersion.hashCode())) * 31);
    }

    @Override
    public String toString() {
        return "MediationAdapter(id=" + this.adapterId + ", networkVersion=" + this.networkVersion + ", version=" + this.version + ")";
    }
}
