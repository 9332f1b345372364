/*
 * Holds a charset, an integer limit and a strict flag, fixed once at construction.
 */
package app.data;

import java.nio.charset.Charset;

public class CharsetOptions {
    public final Charset charset;
    public final int limit;
    public final boolean strict;

    /**
     * Arguments are stored unchecked, so null or negative values pass through.
     */
    public CharsetOptions(Charset charset, int limit, boolean strict) {
        this.charset = charset;
        this.limit = limit;
        this.strict = strict;
    }

    public int getLimit() {
        return limit;
    }

    public Charset getCharset() {
        return charset;
    }

    public boolean isStrict() {
        return strict;
    }
}
