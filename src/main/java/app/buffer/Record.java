/*
 * Holds one reusable FlatBuffers table view. assign points it at a new table and returns the same
 * instance, so one object can step through a vector's entries.
 */
package app.buffer;

import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;

/**
 * One FlatBuffers table of a cursor's vector, read in place.
 */
public class Record extends Table {
    /** Points this record at the table that starts at pos, and returns it. */
    public Record assign(int pos, ByteBuffer buffer) {
        __reset(pos, buffer);
        return this;
    }
}
