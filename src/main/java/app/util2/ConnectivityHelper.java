/*
 * A static network check that relies on MyAppClass.appContext being set before the first call.
 */
package app.util2;

import com.vallevex.showtimehub.utils.MyAppClass;

/**
 * The network check for callers without a Context at hand: NetworkChecker on the application's
 * context.
 */
public class ConnectivityHelper {

    public static boolean isConnected() {
        return new NetworkChecker(MyAppClass.appContext).isNetworkAvailable();
    }
}
