package app.ads5;

/** Where requests' logs are kept. */
public class LogStore {
}
