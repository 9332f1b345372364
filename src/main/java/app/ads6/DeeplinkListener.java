/*
 * Declares a single callback that receives a boolean when a deeplink is clicked.
 */
package app.ads6;

/**
 * Deeplink listener
 */
public interface DeeplinkListener {
  void onDeeplinkClick(boolean b);
}
