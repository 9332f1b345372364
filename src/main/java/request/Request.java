package request;

/** What a chain is built for. */
public interface Request {
}
