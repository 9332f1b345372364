/*
 * Turns the platform Animatable2 callback into two empty hooks, so a subclass reacts to a
 * drawable's animation start and end by overriding methods.
 */
package app.animation;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public abstract class AnimationCallbackHolder {
    public Animatable2.AnimationCallback animationCallback;

    // Created lazily; forwards the platform callbacks to the overridable hooks below.
    public Animatable2.AnimationCallback getAnimationCallback() {
        // One cached instance lets the same object go to both register and unregister calls on an
        // Animatable2 drawable.
        if (animationCallback == null) {
            animationCallback = new Animatable2.AnimationCallback() {
                @Override
                public void onAnimationEnd(final Drawable drawable) {
                    dispatchAnimationEnd(drawable);
                }

                @Override
                public void onAnimationStart(final Drawable drawable) {
                    dispatchAnimationStart(drawable);
                }
            };
        }

        return animationCallback;
    }

    /**
     * Both hooks do nothing by default, so a subclass overrides only the events it needs.
     */
    public void dispatchAnimationEnd(final Drawable drawable) {
    }

    public void dispatchAnimationStart(final Drawable drawable) {
    }
}
