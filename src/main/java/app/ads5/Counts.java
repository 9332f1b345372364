package app.ads5;

import kotlin.jvm.internal.Intrinsics;
import app.tree.Entry;
import app.tree.Node;

public abstract class Counts {
    // Falls back to 1 when the node has no entry
    public static final int firstCountOrOne(Node node) {
        // A null node fails here rather than in getEntry, so only a missing entry yields 1.
        Intrinsics.checkNotNull(node,
                "<this>");
        Entry entry = node.getEntry();
        return null !=
                entry
                ? entry.getFirstCount()
                : 1;
    }

    // Falls back to 1 when the node has no entry
    public static final int secondCountOrOne(Node node) {
        Intrinsics.checkNotNull(node,
                "<this>");
        Entry entry = node.getEntry();
        return null !=
                entry
                ? entry.getSecondCount()
                : 1;
    }
}
