/*
 * Holds int constants used as positions into the int arrays below, plus those arrays of attribute
 * ids. Nothing here computes anything, so correctness depends only on each index still pointing at
 * the intended slot. The class is abstract and has only static members, so it is read through the
 * class name, never through an instance.
 */
package app.resources4;

/**
 * Styleable attribute indices and the attribute id arrays they index into.
 */
public abstract class Component {

	/**
	 * These values are indices, not ids, so several constants share a value: attrId01 and attrId02
	 * are both 0.
	 */
	public static final int attrId01 = 0;
	public static final int attrId02 = 0;
	public static final int attrId03 = 1;
	public static final int attrId04 = 2;
	public static final int attrId05 = 3;
	public static final int attrId06 = 4;
	public static final int attrId07 = 5;
	public static final int attrId08 = 6;
	public static final int attrId09 = 7;
	public static final int attrId10 = 8;
	public static final int attrId11 = 9;
	public static final int attrId12 = 10;
	public static final int attrId13 = 11;
	public static final int attrId14 = 12;
	public static final int attrId15 = 13;
	/**
	 * From here the sequence drops back to lower values (5, 8, then 2 at attrId25), so these
	 * constants cannot all refer to one array; the code does not record which array each one
	 * belongs to.
	 */
	public static final int attrId16 = 5;
	public static final int attrId17 = 8;
	public static final int attrId18 = 14;
	public static final int attrId19 = 15;
	public static final int attrId20 = 16;
	public static final int attrId21 = 17;
	public static final int attrId22 = 18;
	public static final int attrId23 = 19;
	public static final int attrId24 = 20;
	public static final int attrId25 = 2;
	public static final int attrId26 = 6;
	public static final int attrId27 = 7;
	public static final int attrId28 = 8;
	public static final int attrId29 = 9;
	public static final int attrId30 = 12;
	public static final int attrId31 = 14;
	public static final int attrId32 = 20;
	/**
	 * Indices 22 through 29 fit only arrays with at least 30 entries, which here are
	 * styleableIds10 (30) and styleableIds13 (35). For example, attrId37 = 29 selects the last
	 * element of styleableIds10, 2130970007.
	 */
	public static final int attrId33 = 22;
	public static final int attrId34 = 23;
	public static final int attrId35 = 24;
	public static final int attrId36 = 28;
	public static final int attrId37 = 29;
	/**
	 * Every array lists its ids in ascending order. Inserting or removing an id shifts the
	 * position of every later id, so each index constant pointing past that spot would then read a
	 * different attribute.
	 */
	public static final int[] styleableIds01 = new int[] { 2130969637 };
	public static final int[] styleableIds02 = new int[] { 2130969620, 2130969678 };
	public static final int[] styleableIds03 = new int[] { 16843173, 16843551, 16844359, 2130968671, 2130969297 };
	public static final int[] styleableIds04 = new int[] { 2130968620, 2130968621, 2130968731, 2130968732,
			2130968771, 2130969590, 2130969591, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653,
			2130969965, 2130969998 };
	public static final int[] styleableIds05 = new int[] { 2130969170, 2130969171, 2130969172, 2130969173,
			2130969174, 2130969175, 2130969176 };
	public static final int[] styleableIds06 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144,
			2130969168, 2130969177, 2130969178, 2130969179, 2130969989 };
	public static final int[] styleableIds07 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171,
			16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
	public static final int[] styleableIds08 = new int[] { 16843173, 16844052 };
	public static final int[] styleableIds09 = new int[] { 2130968620, 2130968621, 2130968731, 2130968732,
			2130968771, 2130968975, 2130969590, 2130969591, 2130969636, 2130969649, 2130969650, 2130969651,
			2130969652, 2130969653, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969698,
			2130969933, 2130969965, 2130969998 };
	/**
	 * This array shares many ids with styleableIds13, but their positions differ. For example,
	 * 2130969637 sits at index 14 here and at index 17 there, so one index constant cannot serve
	 * both arrays for that id.
	 */
	public static final int[] styleableIds10 = new int[] { 2130968620, 2130968621, 2130968699, 2130968732,
			2130968771, 2130968975, 2130969020, 2130969215, 2130969216, 2130969292, 2130969590, 2130969591,
			2130969592, 2130969636, 2130969637, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653,
			2130969691, 2130969696, 2130969698, 2130969701, 2130969800, 2130969933, 2130969965, 2130969998,
			2130970006, 2130970007 };
	public static final int[] styleableIds11 = new int[] { 16842948, 16842987, 16842993, 2130969128, 2130969129,
			2130969130, 2130969131, 2130969132, 2130969311, 2130969638, 2130969718, 2130969729 };
	public static final int[] styleableIds12 = new int[] { 2130968620, 2130968621, 2130968680, 2130968731,
			2130968732, 2130968771, 2130968975, 2130969590, 2130969591, 2130969636, 2130969649, 2130969650,
			2130969651, 2130969652, 2130969653, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696,
			2130969697, 2130969698, 2130969699, 2130969933, 2130969965, 2130969998 };
	public static final int[] styleableIds13 = new int[] { 2130968620, 2130968621, 2130968680, 2130968686,
			2130968699, 2130968731, 2130968732, 2130968771, 2130968975, 2130969020, 2130969215, 2130969216,
			2130969292, 2130969590, 2130969591, 2130969592, 2130969636, 2130969637, 2130969649, 2130969650,
			2130969651, 2130969652, 2130969653, 2130969691, 2130969696, 2130969697, 2130969698, 2130969699,
			2130969701, 2130969800, 2130969933, 2130969965, 2130969998, 2130970006, 2130970007 };
}
