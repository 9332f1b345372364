/*
 * Holder of two enums: a load's status and how a request finished.
 */
package app.ads5;

/** The result of an ad load. */
public final class AdLoadResult {

    public enum Status {
        SUCCESS,
        FAILURE
    }

    /** How a request was finished. */
    public enum ErrorCodes {
        FINISH_SUCCESS
    }
}
