package com.telvino.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleUtils {
    private static final String TAG = "GoogleUtils";

    public static boolean checkGooglePlayServices(Context context, int requestCode) {
        // The status check and dialog calls all go through the shared instance from getInstance().
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        // Any other status means Google Play Services is missing or needs an update
        if (status != ConnectionResult.SUCCESS) {
            // Only statuses that isUserResolvableError accepts lead to a dialog and log; any other status
            // returns false silently.
            if (GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
                // The error dialog can only be shown from an activity
                if (context instanceof Activity) {
                    GoogleApiAvailability.getInstance().getErrorDialog((Activity) context,
                            status, requestCode).show();
                }
                Log.e(CommonUtils.TAG, "Google play services is not available");
            }
            return false;
        }
        return true;
    }
}
