/*
 * Picks a banner ad implementation for an ad response. A fixed, ordered sequence of three
 * candidate classes is filtered by ResponseMatcher and mapped by AdViewFactory, and the first
 * result is returned. Sequences are lazy, so classes after the first match are neither tested nor
 * built.
 */
package com.zenvovel.ads;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class AdViewLoader {
    public static final AdViewLoader instance = new AdViewLoader();

    /**
     * Order matters: when several classes match the same response, the earlier one wins.
     */
    private static final Sequence adViewClasses;

    private AdViewLoader() {
    }

    static {
        adViewClasses = SequencesKt.sequenceOf(new KClass[]{Reflection.getOrCreateKotlinClass(PrimaryAdView.class), Reflection.getOrCreateKotlinClass(SecondaryAdView.class), Reflection.getOrCreateKotlinClass(RequestDispatcher.class)});
    }

    // Creates the ad view from the first candidate class that matches the response.
    public final BannerAd<?> createAdView(View view, AdResponse adResponse, BannerAd.BannerAdListener bannerAdListener) {
        Intrinsics.checkNotNullParameter(view, "adView");
        Intrinsics.checkNotNullParameter(adResponse, "response");
        Intrinsics.checkNotNullParameter(bannerAdListener, "listener");
        // When no candidate matches, firstOrNull yields null. It stops at the first element, so at
        // most one ad view is created per call.
        return (BannerAd) SequencesKt.firstOrNull(SequencesKt.map(SequencesKt.filter(adViewClasses, new ResponseMatcher(adResponse)), new AdViewFactory(view, adResponse, bannerAdListener)));
    }
}
