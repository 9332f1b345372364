package com.zenvovel.ads;

import com.google.gson.annotations.SerializedName;
import com.zenvovel.ads.user.UserGender;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gson serializes this under the keys age, gender and id. Every field may be null and is sent as
 * given.
 */
public final class UserData {
    @SerializedName("age")
    private final Integer age;
    @SerializedName("gender")
    private final UserGender gender;
    @SerializedName("id")
    private final String id;

    public UserData(Integer num, UserGender userGender, String str) {
        this.age = num;
        this.gender = userGender;
        this.id = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserData)) {
            return false;
        }
        UserData userData = (UserData) obj;
        // Age and id use null-safe equality, while gender is compared by reference.
        if (!Intrinsics.areEqual(this.age, userData.age) || this.gender != userData.gender || !Intrinsics.areEqual(this.id, userData.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode;
        Integer num = this.age;
        // Null fields hash as 0, giving (age*31 + gender)*31 + id. For example, all-null fields
        // give a hash of 0.
        int hashCode2 = (num == null ? 0 : num.hashCode()) * 31;
        UserGender userGender = this.gender;
        int hashCode3 = (hashCode2 + (userGender == null ? 0 : userGender.hashCode())) * 31;
        String str = this.id;
        if (str != null) {
            hashCode = str.hashCode();
        } else {
            hashCode = 0;
        }
        return hashCode3 + hashCode;
    }

    @Override
    public String toString() {
        return "UserData(age=" + this.age + ", gender=" + this.gender + ", id=" + this.id + ")";
    }
}
