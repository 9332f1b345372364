/*
 * Declares a conversion that takes a Kotlin continuation, and a consume callback.
 */
package app.convert;

import kotlin.coroutines.Continuation;

public interface Converter {
    Object apply(Object input, Continuation continuation);

    void consume(Object input);
}
