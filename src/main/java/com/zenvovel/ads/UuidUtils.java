/*
 * Generates random UUID strings and checks whether a UUID string is made only of zeros.
 */
package com.zenvovel.ads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.UUID;

public final class UuidUtils {
    public static final UuidUtils INSTANCE = new UuidUtils();
    private static final Regex zeroUuidPattern;

    static {
        zeroUuidPattern = new Regex("^[0]+$");
    }

    private UuidUtils() {
    }

    public final boolean isZeroUuid(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Hyphens are removed first, so "0000-00" becomes "000000" and matches, while any other
        // character, such as an "a", makes the match fail.
        String digits = StringsKt.replace(value, "-", "", false);
        return zeroUuidPattern.matches(digits);
    }

    public final String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        return uuid;
    }
}
