package paging;

/** The configuration that update events are read against. */
public interface PageSource {
}
