/*
 * Holds thirty-two named int constants whose values all share the upper bits 0x7f0a and rise
 * strictly in declaration order, with gaps between some of them.
 */
package app.resources5;

/**
 * Being abstract, the class cannot be instantiated, so its fields are read statically, for example
 * as ResourceIds3.resourceId01.
 */
public abstract class ResourceIds3
{
    /**
     * Each field is a compile-time constant, so Java copies its value into any class that reads
     * it, and changing a value here takes effect there only once those classes are recompiled.
     */
    public static final int resourceId01 = 0x7f0a003a;
    public static final int resourceId02 = 0x7f0a003b;
    public static final int resourceId03 = 0x7f0a003c;
    public static final int resourceId04 = 0x7f0a003f;
    public static final int resourceId05 = 0x7f0a0040;
    public static final int resourceId06 = 0x7f0a0042;
    public static final int resourceId07 = 0x7f0a0049;
    public static final int resourceId08 = 0x7f0a004b;
    public static final int resourceId09 = 0x7f0a004c;
    /**
     * The values jump here from 0x7f0a004c to 0x7f0a0095, although the name suffixes keep counting
     * up by one.
     */
    public static final int resourceId10 = 0x7f0a0095;
    public static final int resourceId11 = 0x7f0a00eb;
    public static final int resourceId12 = 0x7f0a0120;
    public static final int resourceId13 = 0x7f0a0123;
    public static final int resourceId14 = 0x7f0a012f;
    public static final int resourceId15 = 0x7f0a0131;
    public static final int resourceId16 = 0x7f0a0138;
    public static final int resourceId17 = 0x7f0a01d8;
    public static final int resourceId18 = 0x7f0a0266;
    public static final int resourceId19 = 0x7f0a02da;
    public static final int resourceId20 = 0x7f0a0344;
    public static final int resourceId21 = 0x7f0a0345;
    public static final int resourceId22 = 0x7f0a0346;
    public static final int resourceId23 = 0x7f0a036b;
    public static final int resourceId24 = 0x7f0a0385;
    public static final int resourceId25 = 0x7f0a038b;
    public static final int resourceId26 = 0x7f0a03a1;
    public static final int resourceId27 = 0x7f0a03c2;
    public static final int resourceId28 = 0x7f0a03c3;
    public static final int resourceId29 = 0x7f0a03ed;
    public static final int resourceId30 = 0x7f0a03ee;
    public static final int resourceId31 = 0x7f0a03f2;
    public static final int resourceId32 = 0x7f0a03fd;
}
