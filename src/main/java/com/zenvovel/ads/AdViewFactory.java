/*
 * Wraps a view, an ad response and a listener into a one-argument function that builds a banner ad
 * for whatever candidate class it receives, so it can serve as a sequence map step.
 */
package com.zenvovel.ads;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

final class AdViewFactory extends Lambda implements Function1 {

    final View adView;

    final AdResponse response;

    final BannerAd.BannerAdListener listener;

    public AdViewFactory(View view, AdResponse adResponse, BannerAd.BannerAdListener bannerAdListener) {
        super(1);
        this.adView = view;
        this.response = adResponse;
        this.listener = bannerAdListener;
    }

    /**
     * Passes the captured values to BannerModuleFactory.create, so every class passed in gets the
     * same view, response and listener.
     */
    public final BannerAd<?> create(KClass<?> adViewClass) {
        Intrinsics.checkNotNullParameter(adViewClass, "it");
        return BannerModuleFactory.create(adViewClass, this.adView, this.response, this.listener);
    }

    @Override
    public Object invoke(Object obj) {
        return create((KClass<?>) obj);
    }
}
