/*
 * Holds compiled resource ids as int constants, sorted in ascending order, where each field name
 * ends in the hex form of its own decimal value. The class is abstract and has only static fields,
 * so callers read the values through the class name. Because these are compile-time constants,
 * Java copies them into the code that uses them, so changing a value means recompiling that code
 * too.
 */
package app.resources;

/**
 * Compiled resource id constants.
 */
public abstract class BaseAdView2 {
    /**
     * The name gives the value: 0x7f040069 is 0x7f040000 plus 0x69, which is 2130968576 plus 105,
     * or 2130968681.
     */
    public static final int resourceId7f040069 = 2130968681;
    public static final int resourceId7f040072 = 2130968690;
    public static final int resourceId7f04008d = 2130968717;
    public static final int resourceId7f0400b3 = 2130968755;
    public static final int resourceId7f0400b4 = 2130968756;
    public static final int resourceId7f0400b6 = 2130968758;
    public static final int resourceId7f0400f5 = 2130968821;
    public static final int resourceId7f040113 = 2130968851;
    public static final int resourceId7f040135 = 2130968885;
    public static final int resourceId7f04013b = 2130968891;
    public static final int resourceId7f04013c = 2130968892;
    public static final int resourceId7f04013e = 2130968894;
    public static final int resourceId7f04014e = 2130968910;
    public static final int resourceId7f040157 = 2130968919;
    public static final int resourceId7f04015e = 2130968926;
    public static final int resourceId7f040165 = 2130968933;
    public static final int resourceId7f040167 = 2130968935;
    /**
     * The decimal value jumps here from 2130968935 to 2130969068, matching the step in the hex
     * suffix from 0x167 to 0x1ec.
     */
    public static final int resourceId7f0401ec = 2130969068;
    public static final int resourceId7f0401ee = 2130969070;
    public static final int resourceId7f0401ef = 2130969071;
    public static final int resourceId7f0401f0 = 2130969072;
    public static final int resourceId7f0401f3 = 2130969075;
    public static final int resourceId7f0402aa = 2130969258;
    public static final int resourceId7f0402ab = 2130969259;
    public static final int resourceId7f04034e = 2130969422;
    public static final int resourceId7f04034f = 2130969423;
    public static final int resourceId7f04035c = 2130969436;
    public static final int resourceId7f040364 = 2130969444;
    public static final int resourceId7f040372 = 2130969458;
    public static final int resourceId7f040397 = 2130969495;
    public static final int resourceId7f04039b = 2130969499;
    public static final int resourceId7f04039d = 2130969501;
    public static final int resourceId7f04039f = 2130969503;
    /**
     * In a run of neighbouring ids like this one, each hex step of one, such as 0x3a0 to 0x3a1,
     * raises the decimal value by exactly one.
     */
    public static final int resourceId7f0403a0 = 2130969504;
    public static final int resourceId7f0403a1 = 2130969505;
    public static final int resourceId7f0403a6 = 2130969510;
    public static final int resourceId7f0403a7 = 2130969511;
    public static final int resourceId7f0403a9 = 2130969513;
    public static final int resourceId7f0403aa = 2130969514;
    public static final int resourceId7f0403ac = 2130969516;
    public static final int resourceId7f0403ad = 2130969517;
    public static final int resourceId7f0403c9 = 2130969545;
    public static final int resourceId7f040415 = 2130969621;
    public static final int resourceId7f040474 = 2130969716;
    public static final int resourceId7f04048c = 2130969740;
    public static final int resourceId7f04048d = 2130969741;
    public static final int resourceId7f04048f = 2130969743;
    /**
     * The 0x48c to 0x492 run skips only 0x48e, so these values go 2130969740, 2130969741, then
     * 2130969743 on to 2130969746.
     */
    public static final int resourceId7f040490 = 2130969744;
    public static final int resourceId7f040491 = 2130969745;
    public static final int resourceId7f040492 = 2130969746;
    public static final int resourceId7f0404ea = 2130969834;
    public static final int resourceId7f0404f8 = 2130969848;
    public static final int resourceId7f04050a = 2130969866;
    public static final int resourceId7f040517 = 2130969879;
    public static final int resourceId7f040528 = 2130969896;
    public static final int resourceId7f040533 = 2130969907;
    /**
     * This is the largest value in the class: 0x563 is 1379, and 2130968576 plus 1379 gives
     * 2130969955.
     */
    public static final int resourceId7f040563 = 2130969955;
}
