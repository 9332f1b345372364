/*
 * Pairs thirteen position constants with a thirteen-entry id array, so callers read an id as
 * ATTR_RESOURCE_IDS[ATTR_INDEX_n].
 */
package app.res;

public abstract class AttributeIndices {
    /**
     * Each index equals its array position, and the trailing hex repeats the id stored there; for
     * example, ATTR_INDEX_2 selects 0x7f0400dc.
     */
    public static final int ATTR_INDEX_0 = 0;       //0x0101013f
    public static final int ATTR_INDEX_1 = 1;       //0x01010140
    public static final int ATTR_INDEX_2 = 2;       //0x7f0400dc
    public static final int ATTR_INDEX_3 = 3;       //0x7f0400dd
    public static final int ATTR_INDEX_4 = 4;       //0x7f0400de
    public static final int ATTR_INDEX_5 = 5;       //0x7f0400e0
    public static final int ATTR_INDEX_6 = 6;       //0x7f0400e1
    public static final int ATTR_INDEX_7 = 7;       //0x7f0400e2
    public static final int ATTR_INDEX_8 = 8;       //0x7f040185
    public static final int ATTR_INDEX_9 = 9;       //0x7f040186
    public static final int ATTR_INDEX_10 = 10;       //0x7f040188
    public static final int ATTR_INDEX_11 = 11;       //0x7f040189
    public static final int ATTR_INDEX_12 = 12;       //0x7f04018b
    /**
     * Entry order must stay fixed. Inserting or reordering an id shifts every later position, so
     * the index constants and their comments would then point at different ids.
     */
    public static final int[] ATTR_RESOURCE_IDS =  new int[]{
        0x0101013f, 0x01010140, 0x7f0400dc, 0x7f0400dd, 0x7f0400de, 0x7f0400e0, 0x7f0400e1, 0x7f0400e2, 0x7f040185, 0x7f040186, 0x7f040188, 0x7f040189, 0x7f04018b
    };
}
