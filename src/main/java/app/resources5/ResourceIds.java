/*
 * Holds a fixed table of integer resource ids as static final fields, each set once when the class
 * is initialized. The class is abstract and declares no constructor, so it cannot be instantiated
 * directly and serves only as a holder of static values.
 */
package app.resources5;

// Raw Android resource ids.
public abstract class ResourceIds
{
	/**
	 * These blank finals get their values in the static block rather than at declaration, so they
	 * are not compile-time constants: other classes read them as fields at run time instead of
	 * inlining the numbers, and the first read triggers class initialization.
	 */
	public static final int resource7f040004;
	public static final int resource7f040005;
	public static final int resource7f040007;
	public static final int resource7f04000b;
	public static final int resource7f04000c;
	public static final int resource7f04001a;
	public static final int resource7f04001e;
	public static final int resource7f040021;
	public static final int resource7f040022;
	public static final int resource7f040058;
	public static final int resource7f040059;
	public static final int resource7f04005a;
	public static final int resource7f040072;
	public static final int resource7f0400d1;
	public static final int resource7f0400f5;
	public static final int resource7f040100;
	public static final int resource7f040137;
	public static final int resource7f040139;
	public static final int resource7f04013b;
	public static final int resource7f04013c;
	public static final int resource7f04013d;
	public static final int resource7f040157;
	public static final int resource7f04016f;
	public static final int resource7f0401c7;
	public static final int resource7f0401e4;
	public static final int resource7f0401ec;
	public static final int resource7f040298;
	public static final int resource7f040332;
	public static final int resource7f040333;
	public static final int resource7f0403e2;
	public static final int resource7f040415;
	public static final int resource7f040417;
	public static final int resource7f04043c;
	public static final int resource7f040479;
	public static final int resource7f0404cd;
	public static final int resource7f040562;
	public static final int resource7f040563;

	/**
	 * Runs once, when the class is first initialized; Java requires each blank static final above
	 * to be assigned exactly once here, or the class will not compile.
	 */
	static
	{
		// Each field's hexadecimal suffix spells its decimal value, for example 0x7f040004 is
		// 2130706432 plus 262148, which gives 2130968580; keep the two in step when adding
		// entries.
		resource7f040004 = 2130968580;
		resource7f040005 = 2130968581;
		resource7f040007 = 2130968583;
		resource7f04000b = 2130968587;
		resource7f04000c = 2130968588;
		resource7f04001a = 2130968602;
		resource7f04001e = 2130968606;
		resource7f040021 = 2130968609;
		resource7f040022 = 2130968610;
		resource7f040058 = 2130968664;
		resource7f040059 = 2130968665;
		resource7f04005a = 2130968666;
		resource7f040072 = 2130968690;
		resource7f0400d1 = 2130968785;
		resource7f0400f5 = 2130968821;
		resource7f040100 = 2130968832;
		resource7f040137 = 2130968887;
		resource7f040139 = 2130968889;
		resource7f04013b = 2130968891;
		resource7f04013c = 2130968892;
		resource7f04013d = 2130968893;
		resource7f040157 = 2130968919;
		resource7f04016f = 2130968943;
		resource7f0401c7 = 2130969031;
		resource7f0401e4 = 2130969060;
		resource7f0401ec = 2130969068;
		resource7f040298 = 2130969240;
		resource7f040332 = 2130969394;
		resource7f040333 = 2130969395;
		resource7f0403e2 = 2130969570;
		resource7f040415 = 2130969621;
		resource7f040417 = 2130969623;
		resource7f04043c = 2130969660;
		resource7f040479 = 2130969721;
		resource7f0404cd = 2130969805;
		resource7f040562 = 2130969954;
		// Assignments follow the same ascending order as the declarations, ending at the largest
		// value, 2130969955.
		resource7f040563 = 2130969955;
	}
}
