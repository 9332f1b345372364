/*
 * Immutable value describing one app, serialized by Gson under the JSON keys given in
 * SerializedName, which keep working if the Java fields are renamed. Equality and hashing cover
 * all eight fields, so two records match only when every field does, and equal records give equal
 * hashes.
 */
package com.zenvovel.ads;

import com.zenvovel.ads.api.submodels.UserAppCategory;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

public final class UserApp {

    @SerializedName("appId")
    private final String appId;
    @SerializedName("category")
    private final UserAppCategory category;
    @SerializedName("installDate")
    private final Date installDate;
    @SerializedName("isInactive")
    private final Boolean isInactive;
    @SerializedName("lastUpdate")
    private final Date lastUpdate;
    /**
     * The name is kept as a CharSequence, so equality uses that object's own equals, and a String
     * never equals another CharSequence type holding the same text.
     */
    @SerializedName("name")
    private final CharSequence name;
    @SerializedName("version")
    private final Long version;
    @SerializedName("versionName")
    private final String versionName;

    /**
     * Stores the arguments as given, with no null checks or copies, so Date objects passed in stay
     * shared with the caller.
     */
    public UserApp(
            String appId,
            UserAppCategory category,
            Date installDate,
            Boolean isInactive,
            Date lastUpdate,
            CharSequence name,
            Long version,
            String versionName
    ) {
        this.appId = appId;
        this.category = category;
        this.installDate = installDate;
        this.isInactive = isInactive;
        this.lastUpdate = lastUpdate;
        this.name = name;
        this.version = version;
        this.versionName = versionName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserApp)) {
            return false;
        }
        UserApp userApp = (UserApp) obj;
        if (!Intrinsics.areEqual(this.appId, userApp.appId)) {
            return false;
        }
        // Category is an enum, so comparing references is enough.
        if (this.category != userApp.category) {
            return false;
        }
        if (!Intrinsics.areEqual(this.installDate, userApp.installDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isInactive, userApp.isInactive)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastUpdate, userApp.lastUpdate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, userApp.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.version, userApp.version)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.versionName, userApp.versionName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so any field added to one must also be added to the
        // other.
        int appIdHash = this.appId.hashCode();
        UserAppCategory userAppCategory = this.category;
        int categoryHash = userAppCategory == null ? 0 : userAppCategory.hashCode();
        int installDateHash = this.installDate.hashCode();
        Boolean inactive = this.isInactive;
        int inactiveHash = inactive == null ? 0 : inactive.hashCode();
        int lastUpdateHash = this.lastUpdate.hashCode();
        CharSequence appName = this.name;
        int nameHash = appName == null ? 0 : appName.hashCode();
        Long appVersion = this.version;
        int versionHash = appVersion == null ? 0 : appVersion.hashCode();
        String appVersionName = this.versionName;
        int versionNameHash = 0;
        if (appVersionName != null) {
            versionNameHash = appVersionName.hashCode();
        }
        // Each partial hash is multiplied by 31 before the next is added, so appIdHash is
        // multiplied by 31 seven times. With appIdHash 1 and every other part 0, the result is
        // 31^7 = 27512614111, which overflows int and wraps to 1742810335.
        return (((((((((((((appIdHash * 31) + categoryHash) * 31) + installDateHash) * 31) + inactiveHash) * 31) + lastUpdateHash) * 31) + nameHash) * 31) + versionHash) * 31) + versionNameHash;
    }

    @Override
    public String toString() {
        // Null fields print as the text null because string concatenation converts them with
        // String.valueOf.
        return "UserApp(appId=" + this.appId + ", category=" + this.category + ", installDate=" + this.installDate + ", isInactive=" + this.isInactive + ", lastUpdate=" + this.lastUpdate + ", name=" + this.name + ", version=" + this.version + ", versionName=" + this.versionName + ')';
    }
}
