/*
 * Holds integer index constants and integer id arrays, all set once in the static initializer;
 * with no methods, callers read the fields directly and pair an array with an index into it.
 */
package app.resources2;

/**
 * Styleable attribute id arrays and the attribute indices used with them.
 */
@SuppressWarnings("all")
public abstract class ResourceIds {

    /**
     * Values repeat across names: stateDefault and stateFocused are both 0, and stateEnabled and
     * stateSelected are both 1.
     */
    public static final int stateDefault;

    public static final int stateEnabled;

    public static final int stateFocused;

    public static final int stateSelected;

    public static final int stateChecked;

    public static final int stateDisabled;

    /**
     * indexSix (6) fits only arrays of seven or more entries; attrIdsBase has five, so indexFour
     * is its last valid index.
     */
    public static final int indexFour;

    public static final int indexFive;

    public static final int indexSix;

    public static final int[] attrIdsBase;

    public static final int[] attrIdsTheme;

    public static final int[] attrIdsLayout;

    public static final int[] attrIdsPadding;

    public static final int[] attrIdsStyle;

    public static final int[] attrIdsColor;

    public static final int[] attrIdsSize;

    static {

        // Since each field is assigned here, none is a compile-time constant, so none can be a
        // switch case label.
        stateDefault = 0;

        stateEnabled = 1;

        stateFocused = 0;

        stateSelected = 1;

        stateChecked = 2;

        stateDisabled = 3;

        indexFour = 4;

        indexFive = 5;

        indexSix = 6;

        // Each array lists its entries in ascending order.
        attrIdsBase = new int[]{
            16843173,
            16843551,
            16844359,
            2130968671,
            2130969297
        };

        attrIdsTheme = new int[]{
            2130969296,
            2130969748
        };

        attrIdsLayout = new int[]{
            16842931,
            2130969312,
            2130969313,
            2130969314,
            2130969363,
            2130969373,
            2130969374
        };

        attrIdsPadding = new int[]{
            2130969170,
            2130969171,
            2130969172,
            2130969173,
            2130969174,
            2130969175,
            2130969176
        };

        attrIdsStyle = new int[]{
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969168,
            2130969177,
            2130969178,
            2130969179,
            2130969989
        };

        attrIdsColor = new int[]{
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
            16844051
        };

        // Its first entry also opens attrIdsBase, so one id can appear in more than one array.
        attrIdsSize = new int[]{
            16843173,
            16844052
        };

    }

}
