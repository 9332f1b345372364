package app.ads6;

import android.webkit.WebViewRenderProcessClient;

/**
 * Casting helper for {@link WebViewRenderProcessClient}.
 */
public abstract class RenderProcessClients {
  /**
   * Casts the given object to a {@link WebViewRenderProcessClient}.
   *
   * @param obj the object to cast.
   * @return the object as a render process client.
   */
  public static WebViewRenderProcessClient asRenderProcessClient(Object obj) {
    // Unchecked cast: throws ClassCastException if obj has another type; null passes through as
    // null.
    return (WebViewRenderProcessClient) obj;
  }
}
