/*
 * Reads records from a little-endian buffer: wrapAt finds the root from a relative offset, then
 * entryAt, getCount and readSize read fields through offsets from BaseCursor, giving null or 0
 * when an offset is 0.
 */
package app.buffer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class LeBufferCursor extends BaseCursor {

    public static LeBufferCursor wrap(ByteBuffer b) {
        LeBufferCursor c = new LeBufferCursor();
        return wrapAt(b, c);
    }

    // The root offset is stored as a little-endian int at the buffer's current position.
    public static LeBufferCursor wrapAt(ByteBuffer b, LeBufferCursor c) {
        // This also changes the caller's buffer order, and it must happen before getInt so the
        // root offset is read little-endian.
        b.order(ByteOrder.LITTLE_ENDIAN);
        int pos = b.getInt(b.position());
        // The stored offset is relative to the position: position 8 plus stored 12 puts the cursor
        // at 20.
        return c.moveTo(pos + b.position(), b);
    }

    public LeBufferCursor moveTo(int pos, ByteBuffer buffer) {
        init(pos, buffer);
        return this;
    }

    public void init(int pos, ByteBuffer buffer) {
        seek(pos, buffer);
    }

    /**
     * Each entry takes a 4-byte slot, so index 2 starts 8 bytes into the vector.
     */
    public Record entryAt(Record result, int index) {
        int tOff = __offset(6);
        return tOff != 0
                ? result.assign(__indirect(__vector(tOff) + index * 4), bb)
                : null;
    }

    public int getCount() {
        int tOff = __offset(6);
        return tOff != 0 ? __vector_len(tOff) : 0;
    }

    public int readSize() {
        int o = __offset(4);
        return o != 0 ? bb.getInt(o + bb_pos) : 0;
    }
}
