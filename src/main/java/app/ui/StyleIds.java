/*
 * Holds fixed tables of integer attribute ids and plain integer positions into them, with no logic
 * or state beyond these constants. Each array lists its ids in ascending order, and each ATTR_ID_n
 * constant holds the decimal value n, so a caller reads an id as array[ATTR_ID_n]. No constant is
 * bound to one array, so the caller chooses which table it indexes, and an index at or past that
 * array's length throws ArrayIndexOutOfBoundsException.
 */
package app.ui;

/** Styleable attribute id arrays and attribute index constants. */
public abstract class StyleIds {

    /**
     * Five ids, whose first entry, 16843173, is also the first entry of STYLEABLE_IDS_06.
     */
    public static final int[] STYLEABLE_IDS_00 = new int[] {
        16843173,
        16843551,
        16844359,
        2130968671,
        2130969297,
    };
    /**
     * 0x8 is 8, valid only for arrays longer than eight, so STYLEABLE_IDS_04[ATTR_ID_08] is
     * 2130969179, its ninth entry.
     */
    public static final int ATTR_ID_08 = 0x8;

    public static final int[] STYLEABLE_IDS_01 = new int[] {
        2130969296,
        2130969748,
    };
    public static final int ATTR_ID_25 = 0x19;

    public static final int[] STYLEABLE_IDS_02 = new int[] {
        16842931,
        2130969312,
        2130969313,
        2130969314,
        2130969363,
        2130969373,
        2130969374,
    };
    public static final int ATTR_ID_00 = 0x0;

    /**
     * Seven consecutive ids, so STYLEABLE_IDS_03[ATTR_ID_04] is 2130969170 + 4 = 2130969174.
     */
    public static final int[] STYLEABLE_IDS_03 = new int[] {
        2130969170,
        2130969171,
        2130969172,
        2130969173,
        2130969174,
        2130969175,
        2130969176,
    };
    public static final int ATTR_ID_04 = 0x4;

    public static final int[] STYLEABLE_IDS_04 = new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969168,
        2130969177,
        2130969178,
        2130969179,
        2130969989,
    };
    public static final int ATTR_ID_16 = 0x10;

    public static final int[] STYLEABLE_IDS_05 = new int[] {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051,
    };
    public static final int ATTR_ID_27 = 0x1b;

    public static final int[] STYLEABLE_IDS_06 = new int[] {
        16843173,
        16844052,
    };

    /**
     * Twenty-nine consecutive ids at positions 0 to 28, the full span of ATTR_ID_00 through
     * ATTR_ID_28; ATTR_ID_16 = 0x10 selects 2130969751 + 16 = 2130969767.
     */
    public static final int[] STYLEABLE_IDS_07 = new int[] {
        2130969751,
        2130969752,
        2130969753,
        2130969754,
        2130969755,
        2130969756,
        2130969757,
        2130969758,
        2130969759,
        2130969760,
        2130969761,
        2130969762,
        2130969763,
        2130969764,
        2130969765,
        2130969766,
        2130969767,
        2130969768,
        2130969769,
        2130969770,
        2130969771,
        2130969772,
        2130969773,
        2130969774,
        2130969775,
        2130969776,
        2130969777,
        2130969778,
        2130969779,
    };
    public static final int ATTR_ID_18 = 0x12;


    public static final int ATTR_ID_01 = 0x1;

    public static final int ATTR_ID_02 = 0x2;

    public static final int ATTR_ID_03 = 0x3;

    public static final int ATTR_ID_05 = 0x5;

    public static final int ATTR_ID_06 = 0x6;

    public static final int ATTR_ID_07 = 0x7;

    public static final int ATTR_ID_09 = 0x9;

    public static final int ATTR_ID_10 = 0xA;

    public static final int ATTR_ID_11 = 0xB;

    public static final int ATTR_ID_12 = 0xC;

    public static final int ATTR_ID_13 = 0xD;

    public static final int ATTR_ID_14 = 0xE;

    public static final int ATTR_ID_15 = 0xF;

    public static final int ATTR_ID_17 = 0x11;

    public static final int ATTR_ID_19 = 0x13;

    public static final int ATTR_ID_20 = 0x14;

    public static final int ATTR_ID_21 = 0x15;

    public static final int ATTR_ID_22 = 0x16;

    public static final int ATTR_ID_23 = 0x17;

    public static final int ATTR_ID_24 = 0x18;

    public static final int ATTR_ID_26 = 0x1a;


    /**
     * 0x1c is 28, the largest constant, valid only for STYLEABLE_IDS_07, the one array with more
     * than twelve entries.
     */
    public static final int ATTR_ID_28 = 0x1c;

}
