/*
 * Declares chains built for individual requests and a factory for them. withOptions and withConfig
 * each return a Factory, so settings can be chained before wrap.
 */
package app.fallback;

import config.Config;
import options.Options;
import request.Request;

/** A chain built for one request. */
public interface Chain {

    /** Builds chains; its settings are given through withOptions and withConfig. */
    interface Factory {
        Chain wrap(Request request);

        /** The kinds of request this factory builds chains for. */
        int[] ids();

        Factory withOptions(Options options);

        Factory withConfig(Config config);
    }
}
