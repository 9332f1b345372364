/*
 * Decides from an FCM payload whether opening a notification should launch a URL or the app
 * activity. Both outcomes require the OneSignal open-activity setting, and a URL is also withheld
 * when launch URLs are suppressed.
 */
package app.notification;

import android.content.Context;
import android.net.Uri;

import com.onesignal.OSNotificationOpenAppSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadUrlParser {
   public final Context context;
   public final JSONObject fcmPayload;

   public PayloadUrlParser(Context applicationContext,
         JSONObject fcmPayload) {
      this.context = applicationContext;
      this.fcmPayload = fcmPayload;
   }

   /**
    * True only when activity opening is enabled and getUri finds no URL, so a URL launch and an
    * app launch never both apply.
    */
   public boolean shouldOpenApp() throws JSONException {
      return OSNotificationOpenAppSettings.INSTANCE.getShouldOpenActivity(context)
            && getUri() == null;
   }

   public Uri getUri() throws JSONException {
      OSNotificationOpenAppSettings openSettings = OSNotificationOpenAppSettings.INSTANCE;
      if (!openSettings.getShouldOpenActivity(context))
         return null;

      if (openSettings.getSuppressLaunchURL(context))
         return null;

      // Throws JSONException when the custom field does not parse as a JSON object.
      JSONObject customJson = new JSONObject(fcmPayload.optString("custom"));
      if (customJson.has("u")) {
         String url = customJson.optString("u");
         if (!url.isEmpty())
            return Uri.parse(url.trim());
      }
      return null;
   }
}
