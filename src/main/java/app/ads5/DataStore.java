/*
 * Immutable record tying a provider handle to its provider id, token and session id, read through
 * getters. Nothing is checked, so any value may be null.
 */
package app.ads5;

public class DataStore {
    private final ProviderHandle handler;
    private final String providerId;
    private final String token;
    private final String sessionId;

    public DataStore(ProviderHandle handler, String providerId, String token, String sessionId) {
        this.handler = handler;
        this.providerId = providerId;
        this.token = token;
        this.sessionId = sessionId;
    }

    public ProviderHandle getHandler() {
        return handler;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }
}
