/*
 * Gson-serializable user record of an optional age, gender and id, with value-based equality,
 * hashing and string form over all three fields.
 */
package com.zenvovel.ads;

import com.google.gson.annotations.SerializedName;
import com.zenvovel.ads.user.UserGender;
import kotlin.jvm.internal.Intrinsics;

public final class UserData {
    /**
     * The SerializedName values fix the JSON keys, so renaming a field leaves the wire format
     * unchanged.
     */
    @SerializedName("age")
    private final Integer age;
    @SerializedName("gender")
    private final UserGender gender;
    @SerializedName("id")
    private final String id;

    public UserData(Integer age, UserGender gender, String id) {
        this.age = age;
        this.gender = gender;
        this.id = id;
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
        // Null fields compare equal to null, so two records whose fields are all null are equal.
        if (!Intrinsics.areEqual(this.age, userData.age) || this.gender != userData.gender || !Intrinsics.areEqual(this.id, userData.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int idHash;
        Integer age = this.age;
        // The hash is (ageHash * 31 + genderHash) * 31 + idHash, with 0 for null; e.g. age 5 with
        // gender and id null gives (5 * 31 + 0) * 31 + 0 = 4805.
        int ageHash = (age == null ? 0 : age.hashCode()) * 31;
        UserGender gender = this.gender;
        int genderHash = (ageHash + (gender == null ? 0 : gender.hashCode())) * 31;
        String id = this.id;
        if (id != null) {
            idHash = id.hashCode();
        } else {
            idHash = 0;
        }
        return genderHash + idHash;
    }

    @Override
    public String toString() {
        return "UserData(age=" + this.age + ", gender=" + this.gender + ", id=" + this.id + ")";
    }
}
