/*
 * An immutable row built once in the constructor. The getters return the three strings unchanged,
 * and nothing here checks that the link is non-null or well formed.
 */
package model;

/**
 * One playable stream row of the add-ons tab: the add-on's label, the stream's description and the
 * link (an http(s) URL or a magnet link).
 */
public class DownloadLink {
    private final String name;
    private final String title;
    private final String link;

    public DownloadLink(String name, String title, String link) {
        this.name = name;
        this.title = title;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
