/*
 * Works like the plain register adapter, but also captures an ErrorCodes value and passes it,
 * together with the pair's first and second values, to registerPaired for each listener the
 * function is applied to.
 */
package ads;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ads.Listeners.ForEachListener;
import errors.ErrorCodes;

/** Lambda run for each listener: hands the pair's two values and the captured
    error codes to {@link ForEachListener#registerPaired}. */
public final class ForEachListenerRegisterPairedAdapter extends Lambda implements Function1 {
    public final ListenerPair pair;
    /**
     * The same captured instance goes to every listener, so each registerPaired call sees one
     * shared ErrorCodes object.
     */
    public final ErrorCodes errorCodes;

    public ForEachListenerRegisterPairedAdapter(ListenerPair pair, ErrorCodes errorCodes) {
        super(1);
        this.pair = pair;
        this.errorCodes = errorCodes;
    }

    public final void applyTo(ForEachListener listener) {
        // Null is rejected before either captured value is used.
        Intrinsics.checkNotNullParameter(listener, "$this$forEachListener");
        listener.registerPaired(pair.getFirst(), pair.getSecond(), errorCodes);
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for any other argument type.
        applyTo((ForEachListener) o);
        return Unit.INSTANCE;
    }
}
