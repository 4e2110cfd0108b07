// Stand-in for androidx.nemosofts.utils.NetworkUtils: connection state from ConnectivityManager.
package androidx.nemosofts.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device is online, and over which kind of network. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when the active network is connected. */
    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** True when the active network is connected mobile data. */
    public static boolean isConnectedMobile(Context context) {
        return isConnectedType(context, ConnectivityManager.TYPE_MOBILE);
    }

    /** True when the active network is connected Wi-Fi. */
    public static boolean isConnectedWifi(Context context) {
        return isConnectedType(context, ConnectivityManager.TYPE_WIFI);
    }

    /** True when the active network is connected Ethernet. */
    public static boolean isConnectedEthernet(Context context) {
        return isConnectedType(context, ConnectivityManager.TYPE_ETHERNET);
    }

    private static boolean isConnectedType(Context context, int type) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == type;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
