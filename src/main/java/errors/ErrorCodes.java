/*
 * Carries one AdLoadError reason for a failed ad. The nested listener interface declares no
 * methods.
 */
package errors;

/**
 * Why an ad failed to load or show.
 */
public class ErrorCodes {
    public final AdLoadError error;

    public ErrorCodes(AdLoadError error) {
        this.error = error;
    }

    public enum AdLoadError {
        INTERNAL,
        NO_AD_FOUND
    }

    /** Hears whether a cache entry could be stored. */
    public interface ErrorListener {
    }
}
