/*
 * Error value that keeps only an ad config, created through createError, and describes itself by
 * the config's placement.
 */
package ads.core;

import app.ads.AdConfig;

/** An ad of the given config that could not be loaded or shown. */
public final class AdError2 {
    private final AdConfig config;

    private AdError2(AdConfig config) {
        this.config = config;
    }

    public static AdError2 createError(AdConfig config) {
        return new AdError2(config);
    }

    @Override
    public String toString() {
        // The placement is read from the config each time the text is built.
        return "No ad for placement " + config.getPlacement();
    }
}
