/*
 * Modular integer helpers: floorMod returns a non-negative remainder for a positive divisor, and
 * adjustStopForStep uses it to pull a range end back onto its start's step grid.
 */
package app.math;

public abstract class IntMath {
	public static final int wrappedDifference(int a, int b, int wrapLimit) {
		return floorMod(floorMod(a, wrapLimit) - floorMod(b, wrapLimit), wrapLimit);
	}

	public static final int adjustStopForStep(int start, int stop, int step) {
		if (step > 0) {
			if (start < stop) {
				// Example: start 0, stop 10, step 3 gives stop 9.
				stop -= wrappedDifference(stop, start, step);
			}
		} else if (step < 0) {
			if (start > stop) {
				stop += wrappedDifference(start, stop, -step);
			}
		} else {
			throw new IllegalArgumentException("Step is zero.");
		}

		return stop;
	}

	public static final int floorMod(int a, int b) {
		int r = a % b;
		return (r < 0 ? r + b : r);
	}
}
