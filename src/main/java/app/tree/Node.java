/*
 * A node whose Entry is fixed by the constructor; getEntry returns it exactly as it was given.
 */
package app.tree;

/** A tree node; its entry, when it has one, holds the node's counts. */
public class Node {
    private final Entry entry;

    public Node(Entry entry) {
        this.entry = entry;
    }

    public Entry getEntry() {
        return entry;
    }
}
