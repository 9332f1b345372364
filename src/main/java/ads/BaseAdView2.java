/*
 * Static-only check helper with a private constructor; attach does nothing beyond rejecting null
 * and returns normally otherwise.
 */
package ads;

import java.util.Objects;

/** Checks a listener before work is queued for it. */
public final class BaseAdView2 {
    private BaseAdView2() {
    }

    /** Throws NullPointerException for a null listener. */
    public static void attach(Object listener) {
        Objects.requireNonNull(listener);
    }
}
