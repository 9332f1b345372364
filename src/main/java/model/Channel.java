/*
 * A mutable bean of a channel's id, name and image URL. Its fields carry no SerializedName
 * annotation, so a Gson parse binds them only to JSON keys named exactly id, channelName and
 * channelImage.
 */
package model;

/** A live-TV channel of the channels JSON: its id, name and logo URL. */
public class Channel {

    private String id;
    private String channelName;
    private String channelImage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelImage() {
        return channelImage;
    }

    public void setChannelImage(String channelImage) {
        this.channelImage = channelImage;
    }
}
