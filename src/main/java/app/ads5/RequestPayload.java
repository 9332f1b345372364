/*
 * Bundles an untyped options map, raw body bytes and a name in final fields set once by the
 * constructor.
 */
package app.ads5;

import java.util.Map;

public class RequestPayload {
    public final Map options;
    public final byte[] body;
    public final String name;

    public RequestPayload(Map options, byte[] body, String name) {
        this.options = options;
        this.body = body;
        this.name = name;
    }
}
