/*
 * Zero-argument factory that keeps four collaborators from construction and, on each invoke,
 * builds a new SessionManager from the context, the settings config, the provider module's
 * providers and message source, and the data store's session id.
 */
package app.ads5;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContextSessionFactory extends Lambda<SessionManager> implements Function0<SessionManager> {
    public final RequestContext context;
    public final SettingsStore settings;
    public final ProviderModule providerModule;
    public final DataStore data;

    public ContextSessionFactory(RequestContext context, SettingsStore settings, ProviderModule providerModule, DataStore data) {
        super(0);
        this.context = context;
        this.settings = settings;
        this.providerModule = providerModule;
        this.data = data;
    }
    @Override
    public final SessionManager invoke() {
        // All five getters run inside invoke, so each call reads their current values.
        return new SessionManager(this.context.getContext(), this.settings.getConfig(), this.providerModule.getProviders(), this.providerModule.getMessageSource(), this.data.getSessionId());
    }
}
