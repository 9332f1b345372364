/*
 * Holds fixed integer tables assigned once in the static initializer: 36 scalar index constants
 * and six int arrays of resource ids. The scalars form five runs, and each run restarts at zero.
 * The runs hold 5, 7, 10, 12 and 2 values, which equal the lengths of the Five, Seven, Ten and
 * Twelve arrays and of the pair arrays. Nothing is computed, and callers read the fields directly.
 */
package app.resources6;

/** Styleable attribute resource ids and the attribute indices into those arrays. */
public abstract class StyleableAttrs {
    /**
     * Indices 00 through 04 take 0 to 4, five values, so the highest one is the last slot of a
     * five-element array such as styleAttrIdsFive.
     */
    public static final int styleIndex00;
    public static final int styleIndex01;
    public static final int styleIndex02;
    public static final int styleIndex03;
    public static final int styleIndex04;
    public static final int styleIndex05;
    public static final int styleIndex06;
    public static final int styleIndex07;
    public static final int styleIndex08;
    public static final int styleIndex09;
    public static final int styleIndex10;
    public static final int styleIndex11;
    public static final int styleIndex12;
    public static final int styleIndex13;
    public static final int styleIndex14;
    public static final int styleIndex15;
    public static final int styleIndex16;
    public static final int styleIndex17;
    public static final int styleIndex18;
    public static final int styleIndex19;
    public static final int styleIndex20;
    public static final int styleIndex21;
    public static final int styleIndex22;
    public static final int styleIndex23;
    public static final int styleIndex24;
    public static final int styleIndex25;
    public static final int styleIndex26;
    public static final int styleIndex27;
    public static final int styleIndex28;
    public static final int styleIndex29;
    public static final int styleIndex30;
    public static final int styleIndex31;
    public static final int styleIndex32;
    public static final int styleIndex33;
    public static final int styleIndex34;
    public static final int styleIndex35;
    /**
     * Each index constant names a position, so reordering an array changes which id every index
     * into it selects.
     */
    public static final int[] styleAttrIdsPair1;
    public static final int[] styleAttrIdsFive;
    public static final int[] styleAttrIdsSeven;
    public static final int[] styleAttrIdsTen;
    public static final int[] styleAttrIdsTwelve;
    public static final int[] styleAttrIdsPair2;


    static {
        // Static final fields must be assigned exactly once, and here that happens in this block
        // before the class is usable.
        styleIndex00 = 0;
        styleIndex01 = 1;
        styleIndex02 = 2;
        styleIndex03 = 3;
        styleIndex04 = 4;
        // A new run restarts at 0: styleIndex05 to styleIndex11 take 0 to 6, seven values.
        styleIndex05 = 0;
        styleIndex06 = 1;
        styleIndex07 = 2;
        styleIndex08 = 3;
        styleIndex09 = 4;
        styleIndex10 = 5;
        styleIndex11 = 6;
        // styleIndex12 to styleIndex21 take 0 to 9, ten values.
        styleIndex12 = 0;
        styleIndex13 = 1;
        styleIndex14 = 2;
        styleIndex15 = 3;
        styleIndex16 = 4;
        styleIndex17 = 5;
        styleIndex18 = 6;
        styleIndex19 = 7;
        styleIndex20 = 8;
        styleIndex21 = 9;
        // styleIndex22 to styleIndex33 take 0 to 11, and 11 is the last slot of a twelve-element
        // array.
        styleIndex22 = 0;
        styleIndex23 = 1;
        styleIndex24 = 2;
        styleIndex25 = 3;
        styleIndex26 = 4;
        styleIndex27 = 5;
        styleIndex28 = 6;
        styleIndex29 = 7;
        styleIndex30 = 8;
        styleIndex31 = 9;
        styleIndex32 = 10;
        styleIndex33 = 11;
        // styleIndex34 and styleIndex35 take 0 and 1, which stay in bounds for either two-element
        // array.
        styleIndex34 = 0;
        styleIndex35 = 1;
        // Array lengths run 2, 5, 7, 10, 12, 2, and 16843173 sits at position 0 of both
        // styleAttrIdsFive and styleAttrIdsPair2.
        styleAttrIdsPair1 = new int[]{2130969620,
                2130969678};
        styleAttrIdsFive = new int[]{16843173,
                16843551, 16844359, 2130968671, 2130969297};
        styleAttrIdsSeven = new int[]{2130969170,
                2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176};
        styleAttrIdsTen = new int[]{16844082,
                16844083, 16844095, 16844143, 16844144, 2130969168, 2130969177, 2130969178, 2130969179,
                2130969989};
        styleAttrIdsTwelve = new int[]{16843165,
                16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                16844049, 16844050, 16844051};
        styleAttrIdsPair2 = new int[]{16843173,
                16844052};
    }
}
