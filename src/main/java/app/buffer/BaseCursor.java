/*
 * Lets one reusable FlatBuffers table view be pointed at a different table in a buffer by calling
 * seek.
 */
package app.buffer;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * A FlatBuffers table read in place; {@link #seek} points it at the table that starts at pos.
 */
public abstract class BaseCursor extends Table {
    public void seek(int pos, ByteBuffer buffer) {
        __reset(pos, buffer);
    }
}
