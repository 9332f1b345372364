/*
 * Never-instantiated holder for ForEachListener, whose three register forms take two objects,
 * optionally with a time and trailing object or ErrorCodes.
 */
package ads;

import errors.ErrorCodes;

public final class Listeners {
    private Listeners() {
    }

    public interface ForEachListener {
        void register(Object first, Object second);

        void registerTimed(Object first, Object second, long time, Object last);

        void registerPaired(Object first, Object second, ErrorCodes errorCodes);
    }
}
