/*
 * Wraps runtime permission handling: checking one permission, requesting several, and opening the
 * app's system settings page so the user can grant one by hand. Below API 23 (M) permissions are
 * granted at install, so the check returns true and the request does nothing. Results of the
 * request and of the settings screen reach the activity's result callbacks under the given request
 * code.
 */
package com.telvino.sdk.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private static final String TAG = "PermissionUtils";

    public final static String PERMISSION_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public final static String PERMISSION_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    /**
     * Given the request code, launch the application's settings page
     */
    public static void intentAppSettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's package name makes the settings screen open this app's
        // detail page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Given a context and a permission, check if a permission is granted or not.
     */
    public static boolean isPermissionGranted(Context ctx, String permission) {
        boolean allowed = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            allowed = ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
            // Each denied check logs an error, including routine checks made before a request.
            if (!allowed)
                Log.e(CommonUtils.TAG, "isPermissionGranted(): Error: " + permission + " permission denied");
        }
        return allowed;
    }


    /**
     * Given a list of permissions and the request code, request permissions
     */
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        // Below M no request is made and no result callback follows, so callers must not wait for
        // one there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            activity.requestPermissions(permissions, requestCode);
    }
}
