/*
 * A process-wide singleton around one SessionTracker backed by the private preferences file
 * sdk_session. start builds the tracker and opens its first session through refresh.
 */
package app.ads5;

import android.content.Context;

import java.security.NoSuchAlgorithmException;

/** The process's SDK session: started with the SDK, and started anew on each refresh. */
public final class SessionTracker2 {
    private static final SessionTracker2 instance = new SessionTracker2();

    public SessionTracker tracker;

    public static SessionTracker2 getInstance() {
        return instance;
    }

    public void start(Context context) {
        // Each start builds a fresh tracker over the same file and replaces the previous one.
        tracker = new SessionTracker(context.getSharedPreferences("sdk_session", Context.MODE_PRIVATE));
        refresh();
    }

    /** Starts a new session; nothing to do before start. */
    public void refresh() {
        if (tracker == null) {
            return;
        }
        try {
            tracker.startNewSession();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so a missing algorithm fails the
            // caller.
            throw new IllegalStateException(e);
        }
    }
}
