/*
 * Mutable holder of four display strings, reachable both as public fields and through matching
 * getters and setters.
 */
package app.book;

public class ViewState {

    /**
     * Callers can assign these public fields directly, and the setters only store their argument,
     * so neither route checks or converts the value.
     */
    public String label;
    public String movieIds;
    public String posterStyle;
    public String subtitle;

    public String getLabel() {
        return label;
    }

    public String getMovieIds() {
        return movieIds;
    }

    public String getPosterStyle() {
        return posterStyle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosterStyle(String posterStyle) {
        this.posterStyle = posterStyle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMovieIds(String movieIds) {
        this.movieIds = movieIds;
    }
}
