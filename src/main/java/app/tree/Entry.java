/*
 * Immutable holder of two int counts that the constructor sets once and the getters read; Node
 * carries one.
 */
package app.tree;

/** The two counts a tree node holds. */
public class Entry {
    private final int firstCount;
    private final int secondCount;

    public Entry(int firstCount, int secondCount) {
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }
}
