/*
 * Posts to the main looper, so the step runs later even when called from the main thread. The flag
 * is computed only then, and is false once the activity is finishing or destroyed.
 */
package app.book;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Runs a step of a screen after the current main-thread work, telling it whether the screen is
 * still there to show the result.
 */
public final class ActivityRunner {

    private ActivityRunner() {
    }

    public static void run(Activity activity, Consumer<Boolean> step) {
        new Handler(Looper.getMainLooper()).post(
                () -> step.accept(!activity.isFinishing() && !activity.isDestroyed()));
    }
}
