/*
 * Eager singleton whose id is a random UUID.
 */
package app.ads5;

import java.util.UUID;

/** The client id requests are sent under, made once per process. */
public final class ClientInfo {
    private static final ClientInfo instance = new ClientInfo();

    /**
     * Only one instance exists, so the id stays the same for the whole process and differs on each
     * start.
     */
    private final String id = UUID.randomUUID().toString();

    public static ClientInfo getInstance() {
        return instance;
    }

    public String getId() {
        return id;
    }
}
