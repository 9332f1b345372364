/*
 * Callback contract: process receives a Marker, an empty tag interface.
 */
package callbacks;

public interface Callback2 {

    interface Marker {

    }

    void process(Marker marker);

}
