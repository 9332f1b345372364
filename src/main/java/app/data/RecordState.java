/*
 * Holds one record's payload bytes, position, size, flags and time values in public fields, each
 * also written by a plain setter, with the sequence id starting at -1.
 */
package app.data;

public class RecordState extends RangeBase {

    /**
     * Public, so callers can read or replace the array directly; setPayload stores the reference
     * it is given, not a copy.
     */
    public byte[] payload;

    public int x;

    public int height;

    public int flags;

    public long timestamp;

    public long expiresAt;

    public long lastAccess;

    public long sequenceId;

    public int depth;

    public long width;

    public RecordState() {
        super();
        // sequenceId starts at -1 and stays there until setSequenceId is called.
        this.sequenceId = -1L;
    }

    public int getX() {
        return x;
    }

    /**
     * Returns -1 until setSequenceId is called or the public field is assigned directly.
     */
    public long getSequenceId() {
        return sequenceId;
    }

    public long getWidth() {
        return width;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;

    }

    public void setLastAccess(long lastAccess) {
        this.lastAccess = lastAccess;

    }

    public void setSequenceId(long sequenceId) {
        this.sequenceId = sequenceId;
    }

    public void setWidth(long width) {
        this.width = width;

    }

    public void setHeight(int height) {
        this.height = height;

    }

    /**
     * Writes the depth field, despite the different method name.
     */
    public void setDepthIndex(int depth) {
        this.depth = depth;

    }
}
