package app.request;

/** Performs HTTP requests. */
public interface RequestHandler {
}
