/*
 * Keeps the ConfigResult given at construction in a final field and returns that same object; null
 * is accepted.
 */
package app.ads5;

/** Holds the configuration the SDK runs with. */
public class SettingsStore {
    private final ConfigResult config;

    public SettingsStore(ConfigResult config) {
        this.config = config;
    }

    public ConfigResult getConfig() {
        return config;
    }
}
