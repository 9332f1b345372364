/*
 * Mutable key whose unit id starts null.
 */
package app.ads5;

/** Identifies a cached ad request; the ad unit id is set once a unit is chosen for it. */
public class CacheKey {
    /**
     * Public, so it can also be set without the setter.
     */
    public String adUnitId;

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
