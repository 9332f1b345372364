package app.request;

/** The response a request handler gives for one request. */
public class Response {
}
