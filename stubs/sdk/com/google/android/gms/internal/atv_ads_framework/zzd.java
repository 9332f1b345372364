// Stand-in for an internal class of Google's TV ads library (atv_ads_framework), which can't be had here:
// the library's data is never available, so zzb fails as the library does when it has none.
package com.google.android.gms.internal.atv_ads_framework;

import android.content.Context;

public final class zzd {
    private zzd() {
    }

    public static Object zzb(Context context) {
        throw new IllegalStateException("The TV ads library is not available");
    }
}
