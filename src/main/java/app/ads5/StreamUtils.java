/*
 * Copies everything from an input stream to an output stream through a byte buffer and returns the
 * byte count. copy uses an 8192-byte buffer, copyToInt narrows the count to an int, and
 * readAllBytes gathers a whole stream into a new array.
 */
package app.ads5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
    public static final byte[] EMPTY_BYTES = new byte[0];

    // Returns -1 when the copied byte count does not fit in an int
    public static int copyToInt(InputStream inputStream,
                                OutputStream outputStream) throws IOException {
        long count = copy(inputStream,
                outputStream);
        // For example, 3,000,000,000 bytes exceeds Integer.MAX_VALUE, so -1 is returned.
        return count > Integer.MAX_VALUE ? -1 : (int) count;
    }

    public static long copy(InputStream inputStream,
                            OutputStream outputStream) throws IOException {
        return copyWithBufferSize(inputStream,
                outputStream, 8192);
    }

    public static long copyWithBufferSize(InputStream inputStream,
                                          OutputStream outputStream, int bufferSize) throws IOException {
        return copyWithBuffer(inputStream,
                outputStream, new byte[bufferSize]);
    }

    public static long copyWithBuffer(InputStream inputStream,
                                      OutputStream outputStream, byte[] buffer) throws IOException {
        long count;
        int read;
        // Runs until read returns -1 at end of stream, adding each chunk's length after writing
        // it, so an empty stream gives 0.
        for (count = 0L; -1 !=
                (read = inputStream.read(buffer));
             count += (long) read) {
            // Writes only the bytes just read, because a short read leaves old data in the rest of
            // the buffer.
            outputStream.write(buffer, 0, read);
        }

        return count;
    }

    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        byte[] result;

        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            int bytes = copyToInt(inputStream,
                    outputStream);
            result = outputStream.toByteArray();
        }

        return result;
    }
}
