package com.mintegral.msdk.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the Mintegral SDK's device info: the active network from the ConnectivityManager.
 */
public class DeviceInfo {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /** The active network's ConnectivityManager type, or -1 with none. */
    public static int getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static String getNetworkTypeName(Context context, int type) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == type ? info.getTypeName() : "none";
    }
}
