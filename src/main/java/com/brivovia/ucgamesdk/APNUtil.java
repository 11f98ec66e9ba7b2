/*
 * Network state, read by UCPlatformSDK.checkNetwork.
 */
package com.brivovia.ucgamesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Treats "no connectivity service" and "no active network" the same way: both make the check
 * report unavailable.
 */
public class APNUtil {

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // isConnected is false while a link is still connecting, so such a network also counts as
        // unavailable.
        return info != null && info.isConnected();
    }
}
