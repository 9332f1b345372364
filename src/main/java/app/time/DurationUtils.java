/*
 * Converts a Duration to whole milliseconds, rejecting null input.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;

import java.time.Duration;

public abstract class DurationUtils {

    public static final long durationToMillis(Duration duration) {
        Intrinsics.checkNotNullParameter(duration, "<this>");
        // toMillis drops sub-millisecond parts and throws ArithmeticException if the result
        // overflows a long.
        return duration.toMillis();
    }
}
