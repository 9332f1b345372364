/*
 * Namespace interface whose only member is the callback for a click that left the app.
 */
package app.ads;

/**
 * Callbacks about what a click on an ad did.
 */
public interface AdClickHandler {

    /** Told when a click on the ad has taken the user out of the app. */
    interface LeftApplicationCallback {
        void onLeftApplication();
    }
}
