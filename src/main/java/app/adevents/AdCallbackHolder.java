package app.adevents;

/** Holds the callbacks of the code that shows a banner. */
public interface AdCallbackHolder {
}
