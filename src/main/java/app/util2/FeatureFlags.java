package app.util2;

public abstract class FeatureFlags {
    /**
     * These are static and never set here, so each reads false until other code assigns it.
     */
    public static boolean featureFlagOne;
    public static boolean featureFlagTwo;
    public static boolean featureFlagThree;
    /**
     * Set by AppLocationGate's check when the location filter is on.
     */
    public static boolean locationAllowed;
}
