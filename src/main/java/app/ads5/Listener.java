package app.ads5;

/** Hears an impression's events. */
public interface Listener {
}
