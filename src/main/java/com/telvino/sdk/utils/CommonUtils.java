/*
 * Static helpers that read screen metrics, convert pixels to dp, range-check coordinates,
 * rotation, tilt and zoom, turn a Location into a LngLat, show toasts and find the Activity behind
 * a Context. The only shared state is the last toast shown, which showToast can cancel on its next
 * call.
 */
package com.telvino.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.location.Location;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.telvino.LngLat;

public class CommonUtils {
    private static Toast toast;

    public final static String TAG = "MapsSdk";

    public static DisplayMetrics getScreenDimensions(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The cast throws ClassCastException when given a non-Activity context such as the
        // application context; unwrap below is not applied here.
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics;
    }

    public static float convertPixelsToDp(float px, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor: at 480 dpi it is 3, so 300 px gives 100 dp.
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public static boolean isLocationValid(LngLat location) {
        // Bounds are inclusive, null gives false, and a NaN coordinate fails every comparison and
        // also gives false.
        if (location != null &&
                location.latitude >= -90 && location.latitude <= 90 &&
                location.longitude >= -180 && location.longitude <= 180)
            return true;

        return false;
    }

    public static boolean isRotationValidInDegs(float rotation) {
        // Both 0 and 360 pass; negative angles are rejected rather than wrapped.
        if (rotation >= 0 && rotation <= 360)
            return true;

        return false;
    }

    public static boolean isTiltValid(float tilt) {
        // Tilt is checked as a 0..1 fraction, not in degrees.
        if (tilt >= 0 && tilt <= 1)
            return true;

        return false;
    }

    public static boolean isZoomValid(float zoom) {
        if (zoom >= 0 && zoom <= 20)
            return true;

        return false;
    }

    public static LngLat makeLngLat(Location location) {
        if (location == null)
            return null;

        // LngLat takes longitude first, the reverse of the usual lat/lng order.
        return new LngLat(location.getLongitude(), location.getLatitude());
    }

    public static void showToast(Context ctx, String msg, int duration, boolean ignorePrevious) {
        // With ignorePrevious false the earlier toast is left alone and the new one follows it.
        if (toast != null && ignorePrevious)
            toast.cancel();

        toast = Toast.makeText(ctx, msg, duration);
        toast.show();
    }

    public static Activity unwrap(Context context) {
        // Walks down base contexts until an Activity is found; a chain ending in a non-wrapper
        // that is not an Activity makes the cast throw, and a null context returns null.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
