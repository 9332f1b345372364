package listener;

/**
 * The listener an ad's load events are reported for; an event carries it unchanged.
 */
public interface AdListener {
}
