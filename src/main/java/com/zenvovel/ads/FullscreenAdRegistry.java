/*
 * Tracks fullscreen ads so callers can ask whether any of them is currently on screen. Ads are
 * added with register and dropped with unregister, and isAnyShowing scans whichever ads are still
 * held.
 */
package com.zenvovel.ads;

import com.zenvovel.ads.fullscreen.FullscreenAd;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public final class FullscreenAdRegistry {
    public static final FullscreenAdRegistry INSTANCE = new FullscreenAdRegistry();

    /**
     * Weak keys let an ad that nothing else references drop out of the map without unregister
     * being called; the stored value is just the ad's hash code.
     */
    private static final WeakHashMap<FullscreenAd<?>, Integer> registeredAds = new WeakHashMap<>();

    private FullscreenAdRegistry() {
    }

    public final boolean isAnyShowing() {
        Set<FullscreenAd<?>> keySet = registeredAds.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "ads.keys");
        boolean showing = false;
        if (!(keySet instanceof Collection) || !keySet.isEmpty()) {
            Iterator it = keySet.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Stops at the first ad that reports itself as showing.
                if (((FullscreenAd) it.next()).isShowing()) {
                    showing = true;
                    break;
                }
            }
        }
        return showing;
    }

    public final void unregister(FullscreenAd<?> ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        registeredAds.remove(ad);
    }

    public final void register(FullscreenAd<?> ad) {
        Intrinsics.checkNotNullParameter(ad, "ad");
        registeredAds.put(ad, ad.hashCode());
    }
}
