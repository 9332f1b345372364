/*
 * Immutable holder of the provider list and a message source string.
 */
package app.ads5;

import java.util.List;

/** The ad providers the SDK knows, and where their messages come from. */
public class ProviderModule {
    private final List<ProviderHandle> providers;
    private final String messageSource;

    public ProviderModule(List<ProviderHandle> providers, String messageSource) {
        // The list is kept as given, so later changes the caller makes to it show through
        // getProviders.
        this.providers = providers;
        this.messageSource = messageSource;
    }

    public List<ProviderHandle> getProviders() {
        return providers;
    }

    public String getMessageSource() {
        return messageSource;
    }
}
