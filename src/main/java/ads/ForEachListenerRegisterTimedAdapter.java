package ads;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import ads.Listeners.ForEachListener;

/** Lambda run for each listener: hands the pair's two values to
    {@link ForEachListener#registerTimed}, with a time of 0 and no last argument. */
public final class ForEachListenerRegisterTimedAdapter extends Lambda implements Function1 {
    public final ListenerPair pair;

    public ForEachListenerRegisterTimedAdapter(ListenerPair pair) {
        super(1);
        this.pair = pair;
    }

    public final void applyTo(ForEachListener listener) {
        Intrinsics.checkNotNullParameter(listener, "$this$forEachListener");
        // Time is always 0 and the last argument always null, so only the pair's values differ
        // between uses.
        listener.registerTimed(pair.getFirst(), pair.getSecond(), 0L, null);
    }

    @Override
    public Object invoke(Object o) {
        // Non-ForEachListener arguments throw ClassCastException here.
        applyTo((ForEachListener) o);
        return Unit.INSTANCE;
    }
}
