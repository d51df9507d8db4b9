/*
 * Reports whether the active network is connected, optionally telling the user by a toast when it
 * is not.
 */
package com.telvino.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telvino.R;

public class ConnectionUtils {
    private static final String TAG = "ConnectionUtils";

    public static boolean isInternetConnectionAvailable(Context ctx, boolean displayToast) {
        boolean connected = false;
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as disconnected, as does a network that exists but is still
        // connecting.
        connected = activeNetwork != null && activeNetwork.isConnected();

        if (!connected && displayToast)
            CommonUtils.showToast(ctx, ctx.getString(R.string.no_internet_connection), 1500, false);

        return connected;
    }
}
