package app.ads5;

public class DataStore {
    private final ProviderHandle handler;
    private final String providerId;
    private final String token;

    public DataStore(ProviderHandle handler, String providerId, String token) {
        this.handler = handler;
        this.providerId = providerId;
        this.token = token;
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
}
