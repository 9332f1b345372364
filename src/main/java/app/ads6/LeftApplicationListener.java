/*
 * Relays an ad click handler's left-application callback to an event bus as an open event carrying
 * the placement reference id.
 */
package app.ads6;

import app.ads.AdClickHandler;
import app.events.AdEventBus;

public final class LeftApplicationListener
    implements AdClickHandler.LeftApplicationCallback {
  private final AdEventBus bus;
  private final String placementRefId;

  public LeftApplicationListener(AdEventBus bus, String placementRefId) {
    this.bus = bus;
    this.placementRefId = placementRefId;
  }

  @Override
  public void onLeftApplication() {
    AdEventBus bus = this.bus;
    // With a null bus the callback does nothing.
    if (bus != null) {
            bus.onNext("open", "adLeftApplication", this.placementRefId);
    }
  }
}
