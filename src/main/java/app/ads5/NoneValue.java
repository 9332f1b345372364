/*
 * A Wrapper holding null, with one shared NONE instance for reuse.
 */
package app.ads5;

public final class NoneValue extends Wrapper {

    // Statics

    public static final NoneValue NONE = new NoneValue();

    public NoneValue() {
        super(null);
    }

}
