/*
 * A fullscreen ad that reports whether it is on screen now.
 */
package com.zenvovel.ads.fullscreen;

public interface FullscreenAd<T> {
    boolean isShowing();
}
