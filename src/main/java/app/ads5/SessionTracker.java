/*
 * Tracks one session at a time over a SharedPreferences store: a counter saved under "session_key"
 * outlives the object, while the token, start time and three event tallies live only in memory.
 * The constructor reloads the counter, startNewSession resets the tallies, draws a token and bumps
 * and saves the counter, recordEvent tallies events, and createSnapshot bundles the current
 * values. Call startNewSession before taking snapshots, since until then token is null and
 * startTime is zero.
 */
package app.ads5;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class SessionTracker {
    public final SharedPreferences prefs;
    /**
     * Defaults to 0 when nothing is stored; with 4 stored, startNewSession makes it 5 and writes 5
     * back.
     */
    public int sessionKey;
    /**
     * Epoch milliseconds; before the first session it is zero, so getElapsedTime returns the raw
     * clock value.
     */
    public long startTime;
    public String token;

    public int typeAHits;
    public int typeBHits;
    public int typeCHits;

    public SessionTracker(SharedPreferences prefs) {
        Intrinsics.checkNotNull(prefs, "mPrefs");
        this.prefs = prefs;
        this.sessionKey = loadSessionKey();
    }

    public final void startNewSession() throws NoSuchAlgorithmException {
        token = createToken();
        startTime = System.currentTimeMillis();

        typeAHits = 0;
        typeBHits = 0;
        typeCHits = 0;

        // Incremented before saving so the stored value matches the in-memory one.
        sessionKey++;
        saveSessionKey();
    }

    public final void recordEvent(SessionEvent type) {
        Intrinsics.checkNotNull(type, "type");
        // Any event other than the three known kinds matches no branch and is ignored.
        if (Intrinsics.areEqual(type, SessionEvent.TYPE_A.INSTANCE)) {
            typeAHits++;
        } else if (Intrinsics.areEqual(type, SessionEvent.TYPE_B.INSTANCE)) {
            typeBHits++;
        } else if (Intrinsics.areEqual(type, SessionEvent.TYPE_C.INSTANCE)) {
            typeCHits++;
        }
    }

    /**
     * Unknown events, including null, yield 0 rather than an error.
     */
    public final int getEventCount(SessionEvent event) {
        return Intrinsics.areEqual(event, SessionEvent.TYPE_A.INSTANCE)
                ? typeAHits
                : Intrinsics.areEqual(event, SessionEvent.TYPE_B.INSTANCE)
                ? typeBHits
                : Intrinsics.areEqual(event, SessionEvent.TYPE_C.INSTANCE)
                ? typeCHits
                : 0;
    }

    // Session token: hash of a random UUID.
    public final String createToken() throws NoSuchAlgorithmException {
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        return HashUtil.hash(uuid);
    }

    public final int getSessionKey() {
        return sessionKey;
    }

    public final long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    public final String getToken() {
        return token;
    }

    public final int loadSessionKey() {
        return prefs.getInt("session_key", 0);
    }

    public final void saveSessionKey() {
        SharedPreferences.Editor editor = prefs.edit();
        if (editor != null) {
            SharedPreferences.Editor edited = editor.putInt("session_key", sessionKey);
            if (edited != null) {
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                edited.apply();
            }
        }
    }

    public final SessionSnapshot createSnapshot() {
        // Counts go in C, B, A order, the reverse of the field declarations.
        return new SessionSnapshot(
                token,
                getElapsedTime(),
                sessionKey,
                getEventCount(SessionEvent.TYPE_C.INSTANCE),
                getEventCount(SessionEvent.TYPE_B.INSTANCE),
                getEventCount(SessionEvent.TYPE_A.INSTANCE)
        );
    }
}
