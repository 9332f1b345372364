/*
 * Defines a Chain.Factory subtype with one shared EMPTY instance that refuses to build chains or
 * list ids, while its option and config setters ignore their arguments and return the same
 * instance.
 */
package app.fallback;

import config.Config;

import options.Options;

import request.Request;

public interface NullChain extends Chain.Factory {
    // Supports nothing: creating a chain or listing ids throws, setters return this unchanged.
    NullChain EMPTY =
            new NullChain() {

                @Override
                public Chain wrap(Request request) {
                    // The request is never read, so a null request also throws.
                    throw new UnsupportedOperationException();
                }

                @Override
                public int[] ids() {
                    throw new UnsupportedOperationException();
                }

                @Override
                public NullChain withOptions(Options options) {
                    // The options are dropped, so any number of setter calls still leaves EMPTY.
                    return this;
                }

                @Override
                public NullChain withConfig(Config config) {
                    return this;
                }
            };
}
