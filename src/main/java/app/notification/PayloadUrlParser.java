package app.notification;

import android.content.Context;
import android.net.Uri;

import com.onesignal.n0_2;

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
    * True only when the first check on context passes and getUri finds no link. A payload whose
    * link is blocked by the second check also counts as opening the app.
    */
   public boolean shouldOpenApp() throws JSONException {
      return n0_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(context)
            && getUri() == null;
   }

   public Uri getUri() throws JSONException {
      n0_2 openSettings = n0_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ;
      if (!openSettings.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ(context))
         return null;

      if (openSettings.ʻʻˋᵎٴʼﾞᵎᐧˑʿʻˋיʻˋﹳٴʼᵢˎʿᵎٴٴﾞˑᵔʻʾﹳˋᵢᵢˋיʻٴˋʼʼʽٴᵎᵢʻʻﾞٴיʻיᵎˎᵢᵔʼﹳᵔיʿʽʼʽיᵔᵢˑˈᵢᐧʻٴᵔʾʻˎᵢٴᵔⁱˋⁱˎʿᵔˎˎˑᵎʻˎـᵎᵔﹳᐧˎˎˎ(context))
         return null;

      // A missing "custom" field gives an empty string here, and org.json then throws
      // JSONException.
      JSONObject customJson = new JSONObject(fcmPayload.optString("custom"));
      if (customJson.has("u")) {
         String url = customJson.optString("u");
         // A present but empty "u" yields null. Surrounding spaces are trimmed before parsing.
         if (!url.isEmpty())
            return Uri.parse(url.trim());
      }
      return null;
   }
}
