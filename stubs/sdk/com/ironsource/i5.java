// Stand-in for an internal type of the IronSource (LevelPlay) mediation SDK, which can't be had here:
// its load session, and in {@link a} the step that dispatches a load to the ad networks. No network
// is behind it, so a dispatched load goes nowhere and no ad ever arrives.
package com.ironsource;

import java.util.List;

import org.json.JSONObject;

public final class i5 {

    public static final class a {

        /** Dispatches a load: there is no ad network to hand it to, so nothing is loaded. */
        public static void ʻʻˋᵎٴʼﾞᵎᐧˑʿʻˋיʻˋﹳٴʼᵢˎʿᵎٴٴﾞˑᵔʻʾﹳˋᵢᵢˋיʻٴˋʼʼʽٴᵎᵢʻʻﾞٴיʻיᵎˎᵢᵔʼﹳᵔיʿʽʼʽיᵔᵢˑˈᵢᐧʻٴᵔʾʻˎᵢٴᵔⁱˋⁱˎʿᵔˎˎˑᵎʻˎـᵎᵔﹳᐧˎˎˎ(i5 session, a0 provider, mu listener, List entries,
                String placement, f5 request, JSONObject payload, JSONObject extras, int retryCount,
                long startTime, int flags, String tag) {
        }
    }
}
