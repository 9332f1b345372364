/*
 * Bundles a label string with its layout settings in final fields fixed at construction, where any
 * setting may carry a sentinel meaning it was left unset.
 */
package app.layout;

public final class LabelStyle {
    public final String label;
    public final float originX;
    public final float originY;
    public final int gravity;
    public final int flags;
    public final float textSize;
    public final float paddingX;
    public final int backgroundColor;
    public final float paddingY;
    public final int maxLines;

    // Unset values use the lowest float / int as a sentinel.
    public LabelStyle(String label) {
        // Floats use -Float.MAX_VALUE because Float.MIN_VALUE is the smallest positive float, so a
        // real zero stays distinct from unset.
        this(label, -Float.MAX_VALUE, -Float.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE,
                Integer.MIN_VALUE, -Float.MAX_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Arguments are stored unchecked, so passing the sentinels gives the one-argument
     * constructor's state.
     */
    public LabelStyle(String label, float originX, float originY, int gravity, int flags, float textSize, float paddingX, int backgroundColor, float paddingY, int maxLines) {
        this.label = label;
        this.originX = originX;
        this.originY = originY;
        this.gravity = gravity;
        this.flags = flags;
        this.textSize = textSize;
        this.paddingX = paddingX;
        this.backgroundColor = backgroundColor;
        this.paddingY = paddingY;
        this.maxLines = maxLines;
    }
}
