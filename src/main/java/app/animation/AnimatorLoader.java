/*
 * Static helper that inflates an Animator from an animator resource ID through AnimatorInflater.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;

public abstract class AnimatorLoader {
    public static Animator inflateAnimator(final Context context, final int res) {
        return AnimatorInflater.loadAnimator(context, res);
    }
}
