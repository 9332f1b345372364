/*
 * Parses one fixed-size header record from a byte stream into an immutable object, keeping four
 * single-byte fields and skipping the bytes between them; read is the intended way to build one.
 */
package net.melvilin;

import net.io.ByteReader;

public final class FrameHeader implements Packet {

    public final int kind;

    public final int flags;

    public final int length;

    public final int offset;

    public FrameHeader(int kind, int flags, int length, int offset) {
        this.kind = kind;
        this.flags = flags;
        this.length = length;
        this.offset = offset;
    }

    public boolean isExtended() {
        // Tests only bit 0x10 of flags, so flags 0x12 gives true and 0x02 gives false.
        return (flags & 0x10) == 0x10;
    }

    @Override
    public int getType() {
        return 1751742049;
    }

    /**
     * Consumes 28 bytes in all: four kept fields, each 0 to 255, and 8 + 4 + 12 skipped bytes, in
     * this fixed order.
     */
    public static FrameHeader read(ByteReader in) {
        int kind = in.readUnsignedByte();
        in.skipBytes(8);
        int flags = in.readUnsignedByte();
        int length = in.readUnsignedByte();
        in.skipBytes(4);
        int offset = in.readUnsignedByte();
        in.skipBytes(12);
        return new FrameHeader(kind, flags, length, offset);
    }
}
