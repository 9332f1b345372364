/*
 * Adds a WorkManager constraint so that work built with the returned builder runs only while a
 * network connection is available.
 */
package com.zenvovel.ads;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStateKt {

    public static final Constraints.Builder withConnectedState(Constraints.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        return builder.setRequiredNetworkType(NetworkType.CONNECTED);
    }
}
