/*
 * Empty callback type that BaseAdView2 subclasses receive with each ad load.
 */
package app.ads;

public interface AdLoadCallback {
}
