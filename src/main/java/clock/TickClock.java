/*
 * Declares a clock contract: a readiness check, elapsed milliseconds, wrapping a tick in a
 * TimeHandle, and arithmetic, comparison and clamping over long tick values.
 */
package clock;

import model.TimeHandle;

public interface TickClock {
    boolean isReady();

    long elapsedMillis();

    TimeHandle wrapHandle(long tick);

    long convertUnit(long tick);

    long offsetBy(long tick, long delta);

    long differenceOf(long a, long b);

    long toSecondsValue(long a);

    long combineRange(long a, long b);

    long intersect(long a, long b);

    long clampValue(long tick, long fallback);
}
