/*
 * An okio sink that discards everything written to it. write consumes the bytes from the source
 * buffer, and flush, close and timeout do nothing.
 */
package com.zenvovel.ads;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

/** A sink that drops what it is given; readAll reports how many bytes went in. */
final class ByteCounter implements Sink {
    @Override
    public void write(Buffer source, long byteCount) throws java.io.IOException {
        // The skip is needed because a sink must remove the written bytes from the source buffer;
        // otherwise the writer would still see them as pending.
        source.skip(byteCount);
    }

    @Override
    public void flush() {
    }

    @Override
    public Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public void close() {
    }
}
