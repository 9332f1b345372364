// Stand-in for the Chartboost ads SDK's error type, which can't be had here.
package com.chartboost.sdk.internal.Model;

public final class CBError {
    private CBError() {
    }

    /** Why an impression failed. */
    public enum CBImpressionError {
    }
}
