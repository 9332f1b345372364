/*
 * Lets a captured ListenerPair be applied to each ForEachListener as a one-argument Kotlin
 * function: invoke casts, applyTo forwards both pair values to register, and Unit is returned.
 */
package ads;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ads.Listeners.ForEachListener;

/** Lambda run for each listener: hands the pair's two values to
    {@link ForEachListener#register}. */
public final class ForEachListenerRegisterAdapter extends Lambda implements Function1 {
    public final ListenerPair pair;

    public ForEachListenerRegisterAdapter(ListenerPair pair) {
        // Arity 1 matches Function1's single argument.
        super(1);
        this.pair = pair;
    }

    public final void applyTo(ForEachListener listener) {
        // A null listener throws here, before the pair is read.
        Intrinsics.checkNotNullParameter(listener, "$this$forEachListener");
        listener.register(pair.getFirst(), pair.getSecond());
    }

    @Override
    public Object invoke(Object o) {
        // An argument that is not a ForEachListener fails with ClassCastException.
        applyTo((ForEachListener) o);
        return Unit.INSTANCE;
    }
}
