/*
 * Static null checks that record their failure message in process-wide state.
 */
package app.ads5;

/** Argument checks that keep the message of the last one that failed, until reset. */
public final class ArgumentChecks {
    /**
     * Shared by every caller, so a later failure anywhere replaces the message.
     */
    public static String lastFailure;

    private ArgumentChecks() {
    }

    /** Throws IllegalArgumentException with the message when value is null. */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            lastFailure = message;
            // The message is stored before throwing, so it is there even when the exception is
            // caught.
            throw new IllegalArgumentException(message);
        }
    }

    public static void reset() {
        lastFailure = null;
    }
}
