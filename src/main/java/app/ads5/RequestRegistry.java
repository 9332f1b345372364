/*
 * Eager singleton that owns the list of pending requests.
 */
package app.ads5;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The requests waiting for responses, shared by the whole process. */
public final class RequestRegistry {
    private static final RequestRegistry instance = new RequestRegistry();

    /**
     * Iterators see a snapshot, so another thread adding or removing during iteration causes no
     * ConcurrentModificationException; each write copies the whole array.
     */
    private final List<PendingRequest> pendingRequests = new CopyOnWriteArrayList<>();

    public static RequestRegistry getInstance() {
        return instance;
    }

    public List<PendingRequest> getPendingRequests() {
        return pendingRequests;
    }
}
