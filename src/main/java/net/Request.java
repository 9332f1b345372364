package net;

/** An HTTP request that a request handler performs. */
public class Request {
}
