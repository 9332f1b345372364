/*
 * Holds fifty-three integer identifiers as static final fields, each set once in the static block
 * instead of at its declaration. Callers read the fields directly. Because the fields are not
 * constant variables, the first read of any of them initializes the class and runs that block
 * before the value is returned.
 */
package app.resources;

/**
 * Being abstract, it cannot be instantiated directly. It holds only static state, and nothing here
 * prevents a subclass.
 */
public abstract class ResourceIds3 {

	/**
	 * Each of these is a blank final, so it must be assigned exactly once in the static block
	 * below. Adding a field without a matching assignment, or assigning one twice, fails to
	 * compile.
	 */
	public static final int resourceId01;
	public static final int resourceId02;
	public static final int resourceId03;
	public static final int resourceId04;
	public static final int resourceId05;
	public static final int resourceId06;
	public static final int resourceId07;
	public static final int resourceId08;
	public static final int resourceId09;
	public static final int resourceId10;
	public static final int resourceId11;
	public static final int resourceId12;
	public static final int resourceId13;
	public static final int resourceId14;
	public static final int resourceId15;
	public static final int resourceId16;
	public static final int resourceId17;
	public static final int resourceId18;
	public static final int resourceId19;
	public static final int resourceId20;
	public static final int resourceId21;
	public static final int resourceId22;
	public static final int resourceId23;
	public static final int resourceId24;
	public static final int resourceId25;
	public static final int resourceId26;
	public static final int resourceId27;
	public static final int resourceId28;
	public static final int resourceId29;
	public static final int resourceId30;
	public static final int resourceId31;
	public static final int resourceId32;
	public static final int resourceId33;
	public static final int resourceId34;
	public static final int resourceId35;
	public static final int resourceId36;
	public static final int resourceId37;
	public static final int resourceId38;
	public static final int resourceId39;
	public static final int resourceId40;
	public static final int resourceId41;
	public static final int resourceId42;
	public static final int resourceId43;
	public static final int resourceId44;
	public static final int resourceId45;
	public static final int resourceId46;
	public static final int resourceId47;
	public static final int resourceId48;
	public static final int resourceId49;
	public static final int resourceId50;
	public static final int resourceId51;
	public static final int resourceId52;
	public static final int resourceId53;

	// Assigned at class initialization, so the values are not inlined as compile-time constants
	static {
		// The values rise strictly from top to bottom, but not in steps of one, so a value cannot
		// be computed from its neighbour. For example, resourceId07 is 2131362114 and resourceId08
		// is 2131362115, while resourceId09 jumps to 2131362254.
		resourceId01 = 2131362034;
		resourceId02 = 2131362060;
		resourceId03 = 2131362063;
		resourceId04 = 2131362077;
		resourceId05 = 2131362088;
		resourceId06 = 2131362112;
		resourceId07 = 2131362114;
		resourceId08 = 2131362115;
		resourceId09 = 2131362254;
		resourceId10 = 2131362322;
		resourceId11 = 2131362385;
		resourceId12 = 2131362386;
		resourceId13 = 2131362387;
		resourceId14 = 2131362390;
		resourceId15 = 2131362392;
		resourceId16 = 2131362393;
		resourceId17 = 2131362395;
		resourceId18 = 2131362402;
		resourceId19 = 2131362409;
		resourceId20 = 2131362411;
		resourceId21 = 2131362412;
		resourceId22 = 2131362413;
		resourceId23 = 2131362414;
		resourceId24 = 2131362421;
		resourceId25 = 2131362422;
		resourceId26 = 2131362423;
		resourceId27 = 2131362424;
		resourceId28 = 2131362425;
		resourceId29 = 2131362426;
		resourceId30 = 2131362429;
		resourceId31 = 2131362436;
		resourceId32 = 2131362438;
		resourceId33 = 2131362442;
		resourceId34 = 2131362454;
		resourceId35 = 2131362455;
		resourceId36 = 2131362456;
		resourceId37 = 2131362457;
		resourceId38 = 2131362458;
		resourceId39 = 2131362459;
		// The step from resourceId39 to resourceId40, 2131362459 to 2131362659, is 200, the widest
		// gap in the list.
		resourceId40 = 2131362659;
		resourceId41 = 2131362686;
		resourceId42 = 2131362687;
		resourceId43 = 2131362760;
		resourceId44 = 2131362761;
		resourceId45 = 2131362789;
		resourceId46 = 2131362790;
		resourceId47 = 2131362791;
		resourceId48 = 2131362792;
		resourceId49 = 2131362793;
		resourceId50 = 2131362794;
		resourceId51 = 2131362815;
		resourceId52 = 2131362846;
		// This is the last assignment, so a new field needs its own line in this block. No code
		// here checks that two fields hold different values, though the current values are all
		// distinct.
		resourceId53 = 2131362865;
	}
}
