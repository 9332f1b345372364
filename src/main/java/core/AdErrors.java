/*
 * Carries an ad error's message, with a factory that words the no-ad error for a config's
 * placement.
 */
package core;

import app.ads.AdConfig;

/** An ad error, described for the ad unit it concerns. */
public final class AdErrors {
    public final String message;

    public AdErrors(String message) {
        this.message = message;
    }

    /** The error for an ad unit that has no ad loaded. */
    public static AdErrors createError(AdConfig config) {
        // For example, placement banner_home gives "No ad loaded for banner_home".
        return new AdErrors("No ad loaded for " + config.getPlacement());
    }

    @Override
    public String toString() {
        return message;
    }
}
