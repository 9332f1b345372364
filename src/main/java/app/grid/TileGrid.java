/*
 * Plain holder of public, mutable grid state: dimensions, layout offsets, a dirty flag, items, a
 * selection and head, tail and slots; each getter just returns its field.
 */
package app.grid;

import java.util.ArrayList;
import java.util.List;

public class TileGrid {
    public int columnCount;
    public int rowCount;
    public TileNode root;
    public final List items = new ArrayList();
    /**
     * Starts at -1, matching no list index.
     */
    public int selected = -1;
    public int[] slots = null;
    public int head = 0;
    public int tail = 0;
    public int capacity;

    public int getColumnCount(){
        return columnCount;
    }

    public int getTail(){
        return tail;
    }

    public int getHead(){
        return head;
    }

    public int getRowCount(){
        return rowCount;
    }
    public int cellSize;
    public int offsetX;
    public int offsetY;
    public boolean dirty;

}
