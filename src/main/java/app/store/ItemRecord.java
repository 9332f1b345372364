/*
 * Holds one item's data in public fields: name, description, createdAt, width, height and
 * attributes are fixed at construction, while any holder may reassign updatedAt, count and sizes.
 */
package app.store;

import java.util.TreeMap;

public class ItemRecord
{
    public final String name;
    public final String description;
    public final long createdAt;
    public long updatedAt;
    public int count;
    public final int width;
    public final int height;
    public int[] sizes;
    public final TreeMap attributes;
    
    public ItemRecord(
            String name, String description, long createdAt, long updatedAt,
            int count, int width, int height, int[] sizes, TreeMap attributes)
    {
        this.name = name;
        this.description = description;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.count = count;
        this.width = width;
        this.height = height;
        // The array is kept by reference, not copied, so later edits to the caller's array show
        // here too.
        this.sizes = sizes;
        this.attributes = attributes;
    }
}
