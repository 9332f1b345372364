/*
 * A holder of a title and its channels, filled through setters; setChannels stores the list it is
 * given as it is.
 */
package model;

import java.util.List;

/** A titled row of live-TV channels. */
public class Category {

    private String title;
    private List<Channel> channels;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}
