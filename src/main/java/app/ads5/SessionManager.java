/*
 * An immutable set of references fixed in the constructor. The providers list is kept as passed,
 * not copied, so later changes the caller makes to it show through here.
 */
package app.ads5;

import android.content.Context;

import java.util.List;

/** One SDK session: the context, configuration, providers and message source it runs with. */
public class SessionManager {
    public final Context context;
    public final ConfigResult config;
    public final List<ProviderHandle> providers;
    public final String messageSource;
    public final String sessionId;

    public SessionManager(Context context, ConfigResult config, List<ProviderHandle> providers, String messageSource, String sessionId) {
        this.context = context;
        this.config = config;
        this.providers = providers;
        this.messageSource = messageSource;
        this.sessionId = sessionId;
    }
}
