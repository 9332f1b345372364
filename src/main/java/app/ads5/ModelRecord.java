package app.ads5;

public class ModelRecord {
    private final String url;

    public ModelRecord(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
