/*
 * Exposes a fixed set of int identifiers as public static fields, each equal to the number in its
 * name, assigned in the static initializer so callers read them from the class at run time.
 */
package app.resources5;

/**
 * Abstract and holding only static members, it is never instantiated.
 */
public abstract class ResourceIds4
{
    /**
     * Each name ends with its value, so this field holds 2131558400.
     */
    public final static int resourceId2131558400;

    public final static int resourceId2131558402;

    public final static int resourceId2131558403;

    public final static int resourceId2131558405;

    public final static int resourceId2131558411;

    public final static int resourceId2131558412;

    public final static int resourceId2131558413;

    public final static int resourceId2131558414;

    public final static int resourceId2131558415;

    public final static int resourceId2131558416;

    public final static int resourceId2131558417;

    public final static int resourceId2131558418;

    public final static int resourceId2131558419;

    public final static int resourceId2131558421;

    public final static int resourceId2131558422;

    public final static int resourceId2131558423;

    public final static int resourceId2131558427;

    /**
     * Values are not contiguous, as 2131558427 jumps to 2131558666, so none can be derived from
     * another by an offset.
     */
    public final static int resourceId2131558666;

    // Assigned at class initialization so the values are not inlined as compile-time constants.
    static
    {
        // Each blank final must be assigned exactly once here, or compilation fails.
        resourceId2131558400 = 2131558400;
        resourceId2131558402 = 2131558402;
        resourceId2131558403 = 2131558403;
        resourceId2131558405 = 2131558405;
        resourceId2131558411 = 2131558411;
        resourceId2131558412 = 2131558412;
        resourceId2131558413 = 2131558413;
        resourceId2131558414 = 2131558414;
        resourceId2131558415 = 2131558415;
        resourceId2131558416 = 2131558416;
        resourceId2131558417 = 2131558417;
        resourceId2131558418 = 2131558418;
        resourceId2131558419 = 2131558419;
        resourceId2131558421 = 2131558421;
        resourceId2131558422 = 2131558422;
        resourceId2131558423 = 2131558423;
        resourceId2131558427 = 2131558427;
        resourceId2131558666 = 2131558666;
    }
}
