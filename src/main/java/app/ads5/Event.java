package app.ads5;

/** An event dispatched to an impression. */
public class Event {
}
