/*
 * Immutable pair of a name and a URL with getters; neither value is checked.
 */
package app.ads5;

public class ModelRecord {
    private final String name;
    private final String url;

    public ModelRecord(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
