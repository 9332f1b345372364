package app.convert;

import app.async.SuspendCallback;

/**
 * Both methods take untyped Object, so callers must cast.
 */
public interface Converter {
    Object apply(Object input, SuspendCallback continuation);

    void consume(Object input);
}
