/*
 * An immutable pair of a server's label and its link, both fixed at construction and read through
 * getters.
 */
package app.video;

/** One embed server row of the servers list: its label and the link it plays. */
public class VideoLink {
    private final String text;
    private final String link;

    public VideoLink(String text, String link) {
        this.text = text;
        this.link = link;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
