/*
 * Immutable holder for two objects of any type, kept in order and returned unchecked; either may
 * be null.
 */
package ads;

public final class ListenerPair {
    private final Object first;
    private final Object second;

    public ListenerPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }
}
