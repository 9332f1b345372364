/*
 * Abstract RequestHandler base whose subclasses turn a Request and headers into a Response.
 */
package app.request;

import java.io.IOException;
import java.util.Map;

import net.Request;

public abstract class BaseRequestHandler implements RequestHandler {
    public abstract Response processRequest(final Request request, final Map headers) throws IOException;
}
