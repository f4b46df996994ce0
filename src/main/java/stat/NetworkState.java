package stat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkState {
    /** Type name of the active network ("WIFI", "MOBILE"), null when there is none. */
    public String networkName;

    /**
     * A new object is made on each call. networkName stays null without a connectivity service or
     * an active network.
     */
    public static NetworkState getInstance(Context context) {
        NetworkState state = new NetworkState();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null) {
            state.networkName = info.getTypeName();
        }
        return state;
    }
}
