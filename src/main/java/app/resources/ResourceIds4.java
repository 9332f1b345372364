/*
 * Holds integer constants, each named after and equal to its own hexadecimal value, so other code
 * can refer to them by name.
 */
package app.resources;

/**
 * Being abstract, the class cannot be instantiated directly; it only groups static fields.
 */
public abstract class ResourceIds4
{
	/**
	 * Each field is a compile-time constant, so code that reads it gets the value inlined when
	 * compiled and must be recompiled if the value changes.
	 */
	public static final int resource7f0d004f = 0x7f0d004f;
	public static final int resource7f0d0050 = 0x7f0d0050;
	public static final int resource7f0d0053 = 0x7f0d0053;
	public static final int resource7f0d0054 = 0x7f0d0054;
	public static final int resource7f0d005b = 0x7f0d005b;
	public static final int resource7f0d005c = 0x7f0d005c;
	public static final int resource7f0d005d = 0x7f0d005d;
	public static final int resource7f0d00a8 = 0x7f0d00a8;
	public static final int resource7f0d00a9 = 0x7f0d00a9;
	public static final int resource7f0d00aa = 0x7f0d00aa;
	public static final int resource7f0d00ac = 0x7f0d00ac;
	public static final int resource7f0d00ad = 0x7f0d00ad;
	public static final int resource7f0d00ae = 0x7f0d00ae;
	public static final int resource7f0d00ca = 0x7f0d00ca;
	public static final int resource7f0d00cb = 0x7f0d00cb;
	public static final int resource7f0d00cc = 0x7f0d00cc;
	public static final int resource7f0d00ce = 0x7f0d00ce;
	public static final int resource7f0d00d0 = 0x7f0d00d0;
	public static final int resource7f0d00d3 = 0x7f0d00d3;
	public static final int resource7f0d00d4 = 0x7f0d00d4;
	public static final int resource7f0d00d9 = 0x7f0d00d9;
	/**
	 * Values are distinct and ascending but not contiguous.
	 */
	public static final int resource7f0d00da = 0x7f0d00da;
}
