/*
 * Immutable: every field is final and set once. After sessionKey the constructor takes the counts
 * as C, B, A, the reverse of letter order, so swapping two int arguments compiles without warning.
 */
package app.ads5;

/** A session's state at one moment: its token, age, key and event counts (C, B, then A). */
public final class SessionSnapshot {
    public final String token;
    public final long elapsedTime;
    public final int sessionKey;
    public final int typeCHits;
    public final int typeBHits;
    public final int typeAHits;

    public SessionSnapshot(String token, long elapsedTime, int sessionKey, int typeCHits, int typeBHits, int typeAHits) {
        this.token = token;
        this.elapsedTime = elapsedTime;
        this.sessionKey = sessionKey;
        this.typeCHits = typeCHits;
        this.typeBHits = typeBHits;
        this.typeAHits = typeAHits;
    }
}
