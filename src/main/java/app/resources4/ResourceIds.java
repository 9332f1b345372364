/*
 * Holds twenty-three named int constants for other code to read by name; the class has no state or
 * behavior beyond them.
 */
package app.resources4;

/**
 * Being abstract blocks direct instantiation, and since every member is static, callers need no
 * instance.
 */
public abstract class ResourceIds  {

    /**
     * These are static final compile-time constants, so the compiler copies the values into
     * calling code; a changed value takes effect there only after that code is recompiled.
     */
    public static final int resourceId01 = 2131362173;
    public static final int resourceId02 = 2131362174;
    public static final int resourceId03 = 2131362178;
    public static final int resourceId04 = 2131362181;
    public static final int resourceId05 = 2131362182;
    public static final int resourceId06 = 2131362183;
    public static final int resourceId07 = 2131362185;
    public static final int resourceId08 = 2131362186;
    public static final int resourceId09 = 2131362189;
    public static final int resourceId10 = 2131362196;
    public static final int resourceId11 = 2131362199;
    public static final int resourceId12 = 2131362200;
    public static final int resourceId13 = 2131362201;
    public static final int resourceId14 = 2131362204;
    public static final int resourceId15 = 2131362205;
    public static final int resourceId16 = 2131362206;
    public static final int resourceId17 = 2131362207;
    public static final int resourceId18 = 2131362208;
    public static final int resourceId19 = 2131362209;
    public static final int resourceId20 = 2131362213;
    public static final int resourceId21 = 2131362214;
    public static final int resourceId22 = 2131362217;
    /**
     * The values rise down the list but skip numbers, so neighboring names do not hold consecutive
     * integers.
     */
    public static final int resourceId23 = 2131362221;
}
