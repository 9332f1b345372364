/*
 * Holds one ad unit's settings (id, placement, network, label and priority), filled by a
 * constructor and read through getters; the fields are public, so callers can also change them
 * directly.
 */
package app.ads;

public class AdConfig {
    public String adUnitId;
    public String placement;
    public String network;
    public String label;

    /**
     * Boxed Integer, so it stays null when the two-argument constructor is used.
     */
    public Integer priority;

    public AdConfig (String adUnitId, String placement) {
        this(adUnitId, placement, null, null, null);
    }

    public String getLabel (){
        return label;
    }

    public String getNetwork (){
        return network;
    }

    public String getAdUnitId () {
        return adUnitId;
    }

    public String getPlacement() {
        return placement;
    }

    public Integer getPriority () {
        return priority;
    }

    public AdConfig (String adUnitId, String placement, String network, String label, Integer priority) {
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.network = network;
        this.label = label;
        this.priority = priority;
    }

}
