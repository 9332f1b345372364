/*
 * Builds a DataLoader lazily: each invoke call reads the held context's context and source and
 * returns a new loader.
 */
package app.ads5;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContextDataFactory extends Lambda<DataLoader> implements Function0<DataLoader> {
    public final RequestContext context;

    public ContextDataFactory(RequestContext context) {
        // Arity zero matches Function0's argument-free invoke.
        super(0);
        this.context = context;
    }
    @Override
    public final DataLoader invoke() {
        return new DataLoader(this.context.getContext(), this.context.getSource());
    }
}
