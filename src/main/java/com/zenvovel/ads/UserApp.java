package com.zenvovel.ads;

import com.zenvovel.ads.api.submodels.UserAppCategory;

import dk.s_2;

import java.util.Date;

import binding.c_2;

/**
 * Immutable record of one installed app. Every field is final and is set only by the constructor.
 */
public final class UserApp {

    @c_2("appId")
    private final String appId;
    @c_2("category")
    private final UserAppCategory category;
    @c_2("installDate")
    private final Date installDate;
    @c_2("isInactive")
    private final Boolean isInactive;
    @c_2("lastUpdate")
    private final Date lastUpdate;
    @c_2("name")
    private final CharSequence name;
    @c_2("version")
    private final Long version;
    @c_2("versionName")
    private final String versionName;

    /**
     * No argument is checked here, but hashCode fails when appId, installDate or lastUpdate is
     * null, so callers must supply those three.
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
        if (!s_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(this.appId, userApp.appId)) {
            return false;
        }
        // Category is compared by reference, so two distinct category objects with equal content
        // make the apps unequal.
        if (this.category != userApp.category) {
            return false;
        }
        if (!s_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(this.installDate, userApp.installDate)) {
            return false;
        }
        if (!s_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(this.isInactive, userApp.isInactive)) {
            return false;
        }
        if (!s_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(this.lastUpdate, userApp.lastUpdate)) {
            return false;
        }
        if (!s_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(this.name, userApp.name)) {
            return false;
        }
        if (!s_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(this.version, userApp.version)) {
            return false;
        }
        if (!s_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(this.versionName, userApp.versionName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // These three hashes are taken without a null check and throw NullPointerException on a
        // null field. The other five fields hash to 0 when null.
        int appIdHash = this.appId.hashCode();
        UserAppCategory userAppCategory = this.category;
        int categoryHash = userAppCategory == null ? 0 : userAppCategory.hashCode();
        int installDateHash = this.installDate.hashCode();
        Boolean inactive = this.isInactive;
        int inactiveHash = inactive == null ? 0 : inactive.hashCode();
        int lastUpdateHash = this.lastUpdate.hashCode();
        CharSequence appName = this.name;
        // A String name hashes by content. A StringBuilder or similar name hashes per instance.
        int nameHash = appName == null ? 0 : appName.hashCode();
        Long appVersion = this.version;
        int versionHash = appVersion == null ? 0 : appVersion.hashCode();
        String appVersionName = this.versionName;
        int versionNameHash = 0;
        if (appVersionName != null) {
            versionNameHash = appVersionName.hashCode();
        }
        // Fields are folded with multiplier 31 in field order, so reordering them changes every
        // hash. Example: appIdHash 1 with all others 0 gives 31^7 = 27512614111, which wraps to
        // 1742810335 as an int.
        return (((((((((((((appIdHash * 31) + categoryHash) * 31) + installDateHash) * 31) + inactiveHash) * 31) + lastUpdateHash) * 31) + nameHash) * 31) + versionHash) * 31) + versionNameHash;
    }

    @Override
    public String toString() {
        return "UserApp(appId=" + this.appId + ", category=" + this.category + ", installDate=" + this.installDate + ", isInactive=" + this.isInactive + ", lastUpdate=" + this.lastUpdate + ", name=" + this.name + ", version=" + this.version + ", versionName=" + this.versionName + ')';
    }
}
