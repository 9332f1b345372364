// Stand-in for the AppLovin MAX SDK, which can't be had here: no ad ever fills; its listener hears the failure.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

final class NoFill implements MaxError {
    /** The SDK's "no fill" code. */
    static final int CODE = 204;

    private final String adUnitId;

    private NoFill(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    static void deliver(String adUnitId, MaxAdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(adUnitId, new NoFill(adUnitId)));
        }
    }

    @Override
    public int getCode() {
        return CODE;
    }

    @Override
    public String getMessage() {
        return "No fill for ad unit " + adUnitId;
    }

    @Override
    public String toString() {
        return "MaxError(" + CODE + ", " + getMessage() + ")";
    }
}
