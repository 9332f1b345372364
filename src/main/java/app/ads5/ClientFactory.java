/*
 * A Kotlin one-argument function object that turns each CacheRequest into a new CacheHandler,
 * shared through INSTANCE.
 */
package app.ads5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ClientFactory extends Lambda implements Function1 {

    public static final ClientFactory INSTANCE = new ClientFactory();

    public ClientFactory() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // An unchecked cast, so a non-CacheRequest argument throws ClassCastException.
        return wrap((CacheRequest) obj);
    }

    public final CacheHandler wrap(final CacheRequest request) {
        // A null request throws, naming the parameter as fc.
        Intrinsics.checkNotNullParameter(request, "fc");
        return new CacheHandler(request);
    }
}
