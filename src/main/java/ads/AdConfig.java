/*
 * Holds process-wide ad count limits for four categories in static fields that start at 10 and are
 * overwritten by parseConfig from a JSON object. A single static listener, replaced by each
 * setListener call, is pinged by notifyListener; parsing never triggers a notification itself.
 */
package ads;

import org.json.JSONObject;
import listener.AdListener2;

public abstract class AdConfig {

    public static int splashCount = 10;
    public static int rewardCount = 10;
    public static int brandCount = 10;
    public static int otherCount = 10;

    public static int getBrandCount() {
        return brandCount;
    }

    public static int getSplashCount() {
        return splashCount;
    }

    public static int getRewardCount() {
        return rewardCount;
    }

    public static int getOtherCount() {
        return otherCount;
    }

    public static AdListener2 listener;

    /**
     * Silently does nothing until a listener has been set.
     */
    public static void notifyListener() {
        if (listener != null) {
            listener.onNotify();
        }
    }

    public static void parseConfig(JSONObject data) {
        // Null input keeps whatever counts were already set, not the defaults.
        if (data == null) {
            return;
        }
        try {
            // optInt yields 10 when a key is missing or not numeric, so {"splash":-3} ends as 10
            // via the check below, while {"reward":0} stays 0.
            splashCount =data.optInt("splash", 10);
            rewardCount =data.optInt("reward", 10);
            brandCount =data.optInt("brand", 10);
            otherCount = data.optInt("other", 10);

            // Negative values fall back to the default.
            if(splashCount < 0)
                splashCount = 10;
            if(rewardCount < 0)
                rewardCount = 10;
            if(brandCount < 0)
                brandCount = 10;
            if(otherCount < 0)
                otherCount = 10;
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public static void setListener(AdListener2 listener) {
        AdConfig.listener = listener;
    }

}
