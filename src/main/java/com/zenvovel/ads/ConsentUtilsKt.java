/*
 * Extension-style helpers on ConsentManager that turn consent lookups into hard failures: one
 * returns the stored consent data or throws, the other throws unless data collection is allowed.
 */
package com.zenvovel.ads;

import android.content.Context;

import com.zenvovel.ads.consent.ConsentManager;
import com.zenvovel.ads.consent.models.ConsentData;
import kotlin.jvm.internal.Intrinsics;

public final class ConsentUtilsKt {
    /**
     * The ConsentManager argument is only null-checked; the lookup itself goes through the static
     * ConsentManager.get.
     */
    public static final ConsentData getConsent(ConsentManager consentManager, Context context) {
        Intrinsics.checkNotNullParameter(consentManager, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        ConsentData consentData = ConsentManager.get(context);
        // A missing consent record surfaces as IllegalArgumentException rather than as a null
        // return.
        if (consentData == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return consentData;
    }

    public static final void requireCollectable(ConsentManager consentManager, Context context) {
        Intrinsics.checkNotNullParameter(consentManager, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        if (!ConsentManager.canCollectData(context)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }
}
