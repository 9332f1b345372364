/*
 * Progress reporting interface, plus a source that yields the current position.
 */
package app.ads5;

/** Reports a video's playing position at a fixed interval between startUpdates and stopUpdates. */
public interface ProgressListener {

    void startUpdates(long delayMillis);

    void stopUpdates();

    interface VideoProgress {
        long currentProgress();
    }
}
