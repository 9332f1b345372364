/*
 * Checks whether a running process counts as the app's own package process.
 */
package com.zenvovel.ads;

import android.app.ActivityManager;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessCheckKt {
    public static final boolean isPackageProcess(ActivityManager.RunningAppProcessInfo info, Context context) {
        Intrinsics.checkNotNullParameter(info, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        CharSequence processName = info.processName;
        // A null or empty name counts as a match; otherwise only an exact match with the package
        // name does, so a name with a suffix after it returns false.
        return processName == null || processName.length() == 0 || Intrinsics.areEqual(processName, context.getPackageName());
    }
}
