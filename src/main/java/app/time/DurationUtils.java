package app.time;

import checks.ParameterChecks;

import java.time.Duration;

public abstract class DurationUtils {

    public static final long durationToMillis(Duration duration) {
        ParameterChecks.checkNotNull(duration, "<this>");
        // Sub-millisecond nanos are truncated; overflowing long throws ArithmeticException.
        return duration.toMillis();
    }
}
