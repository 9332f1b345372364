/*
 * Receives an ad error to handle.
 */
package core;

/** Hears an ad's errors. */
public interface AdErrorHandler {
    void handleError(AdErrors error);
}
