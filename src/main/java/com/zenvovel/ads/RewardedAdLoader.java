/*
 * Wraps the Google Mobile Ads rewarded-ad load as a Kotlin suspending call for a coroutine-based
 * loader base class. loadAd creates a cancellable continuation, passes it to a load callback and
 * starts the load. The callback later resumes that continuation with a Success holding the ad or a
 * Failure holding the load error, and that value becomes the result of loadAd.
 */
package com.zenvovel.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class RewardedAdLoader extends AdLoader2<RewardedAd> {

    public RewardedAdLoader(Context context, String adUnitId, AdManagerAdRequest adRequest) {
        // "rewarded" goes to the base class with the unit id and request, which loadAd reads back
        // through getters.
        super(context, "rewarded", adUnitId, adRequest);
    }

    // Suspends until the load callback resumes the continuation with a success or failure result.
    @Override
    public Object loadAd(Continuation<? super AdLoader2.LoadResult<RewardedAd>> continuation) {
        CancellableContinuationImpl handle = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        // Runs before the handle is passed to the callback, so cancelling the calling coroutine is
        // tracked while the load is pending.
        handle.initCancellability();
        RewardedAd.load(getContext(), getAdUnitId(), getAdRequest(), new RewardedAdLoader.RewardedLoadCallback(handle));
        // Yields COROUTINE_SUSPENDED if the callback has not fired yet, or the delivered result if
        // it already ran.
        Object result = handle.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }


    public static final class RewardedLoadCallback extends RewardedAdLoadCallback {
        private final Continuation<AdLoader2.LoadResult<RewardedAd>> callback;

        public RewardedLoadCallback(Continuation<? super AdLoader2.LoadResult<RewardedAd>> continuation) {
            super();
            // The narrowing cast lets resumeWith take a LoadResult; in loadAd the continuation is
            // the cancellable handle.
            this.callback = (Continuation<AdLoader2.LoadResult<RewardedAd>>) continuation;
        }

        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            this.callback.resumeWith(new AdLoader2.LoadResult.Success<RewardedAd>(rewardedAd));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            this.callback.resumeWith(new AdLoader2.LoadResult.Failure<RewardedAd>(loadAdError));
        }
    }
}
