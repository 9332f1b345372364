package app.book;

public class ViewState {

    /**
     * These fields are public, so callers may read or assign them directly instead of going
     * through the accessor methods below.
     */
    public String label;
    public String author;
    public String summary;
    public String url;

    public String getLabel() {
        return label;
    }

    public String getAuthor() {
        return author;
    }

    public String getSummary() {
        return summary;
    }

    public String getUrl() {
        return url;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }
}
