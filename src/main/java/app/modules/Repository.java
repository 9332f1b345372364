package app.modules;

/** Where the scheduled work's events are kept. */
public interface Repository {
}
