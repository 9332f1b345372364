/*
 * Holds a block's three dimensions, its layout values and its byte payload in final fields set
 * once by the constructor, with no checks on any value.
 */
package app.header;

public final class BlockHeader {

    public final int width;
    public final int height;
    public final int depth;

    public final int stride;
    public final int offset;
    public final int length;

    /**
     * The constructor keeps the caller's array reference itself, so later writes to that array
     * show through here.
     */
    public final byte[] payload;

    public BlockHeader(int w, int h, int d, int stride, int off, int len, byte[] data) {
        this.width  = w;
        this.height = h;
        this.depth  = d;
        this.stride = stride;
        this.offset = off;
        this.length = len;
        this.payload = data;
    }
}
