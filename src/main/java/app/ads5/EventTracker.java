package app.ads5;

/** Sends the SDK's events. */
public class EventTracker {
}
