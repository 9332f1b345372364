/*
 * Reads a byte array forward through one cursor. readUnsignedByte masks with 0xFF, so a stored
 * byte of -1 reads as 255.
 */
package net.io;

/** Reads a byte array from its start, one value after another. */
public final class ByteReader {
    private final byte[] data;
    private int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    /** The next byte, 0 to 255; throws IndexOutOfBoundsException past the end. */
    public int readUnsignedByte() {
        if (position >= data.length) {
            throw new IndexOutOfBoundsException("No byte left at " + position);
        }
        return data[position++] & 0xFF;
    }

    /**
     * Only moves the cursor and does no bounds check, so a skip past the end shows up at the next
     * readUnsignedByte.
     */
    public void skipBytes(int count) {
        position += count;
    }
}
