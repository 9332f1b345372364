/*
 * Hands back the data store's handler on each invoke and creates no object itself.
 */
package app.ads5;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ModelFactory extends Lambda<ProviderHandle> implements Function0<ProviderHandle> {
    public final DataStore data;

    public ModelFactory(DataStore data) {
        // Arity zero, since invoke takes no arguments.
        super(0);
        this.data = data;
    }
    @Override
    public final ProviderHandle invoke() {
        return data.getHandler();
    }
}
