/*
 * An immutable add-on value whose eight fields are set once in the constructor. Nothing here
 * overrides equals or hashCode, so telling whether two Addon objects are the same add-on means
 * comparing their getUrl values.
 */
package models;

/**
 * An installed stream add-on: what its manifest says (name, version, logo, description,
 * background, whether it can be configured) and the manifest URL it was installed from, which
 * identifies it.
 */
public class Addon {
    private final String name;
    private final String version;
    private final String url;
    private final String logoUrl;
    private final String description;
    private final String background;
    private final String configUrl;
    private final boolean configurable;

    /**
     * Seven of the parameters are Strings, with url in third place and configUrl seventh. Swapping
     * two of them still compiles, so the argument order at each call site matters.
     */
    public Addon(String name, String version, String url, String logoUrl, String description,
                 String background, String configUrl, boolean configurable) {
        this.name = name;
        this.version = version;
        this.url = url;
        this.logoUrl = logoUrl;
        this.description = description;
        this.background = background;
        this.configUrl = configUrl;
        this.configurable = configurable;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getBackground() {
        return background;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public boolean isConfigurable() {
        return configurable;
    }
}
