/*
 * Holds twenty-eight named int constants, listed in ascending numeric order, so other code can
 * refer to each value by name instead of by number.
 */
package app.resources;

/** Raw Android resource ids. */
public abstract class ResourceIds5 {
    /**
     * Each field is a static final int with a constant initializer, so the compiler copies its
     * value into every class that reads it; a changed number takes effect there only after those
     * classes are recompiled.
     */
    public static final int resourceId01 = 2131951765;
    public static final int resourceId02 = 2131951785;
    public static final int resourceId03 = 2131951786;
    public static final int resourceId04 = 2131951787;
    public static final int resourceId05 = 2131951791;
    public static final int resourceId06 = 2131951845;
    public static final int resourceId07 = 2131951911;
    public static final int resourceId08 = 2131951940;
    public static final int resourceId09 = 2131951958;
    public static final int resourceId10 = 2131952001;
    /**
     * Values rise strictly from field to field, and resourceId11 through resourceId16 are
     * consecutive, as are resourceId22 through resourceId26.
     */
    public static final int resourceId11 = 2131952010;
    public static final int resourceId12 = 2131952011;
    public static final int resourceId13 = 2131952012;
    public static final int resourceId14 = 2131952013;
    public static final int resourceId15 = 2131952014;
    public static final int resourceId16 = 2131952015;
    public static final int resourceId17 = 2131952026;
    public static final int resourceId18 = 2131952027;
    public static final int resourceId19 = 2131952032;
    public static final int resourceId20 = 2131952033;
    public static final int resourceId21 = 2131952041;
    /**
     * Gaps elsewhere, such as 54 from resourceId26 to resourceId27, mean no field can be computed
     * by counting up from resourceId01.
     */
    public static final int resourceId22 = 2131952048;
    public static final int resourceId23 = 2131952049;
    public static final int resourceId24 = 2131952050;
    public static final int resourceId25 = 2131952051;
    public static final int resourceId26 = 2131952052;
    public static final int resourceId27 = 2131952106;
    public static final int resourceId28 = 2131952176;
}
