package app.adevents;

/** Hears an ad adapter's events. */
public interface AdEventListener {
}
