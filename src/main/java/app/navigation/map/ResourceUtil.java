package app.navigation.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Locale;

/**
 * Formats distances, tints drawables, names the map's scene file and keeps the screen on while
 * guiding.
 */
public class ResourceUtil
{
    /** The map's scene file in the assets, with the layers, styles and sources the app names. */
    public static String getSceneFilePath(Context context, boolean withTraffic)
    {
        return "scene.json";
    }

    /** Metres below 1000 as "N m", from 1000 on as "x.x km". */
    public static String formatDistance(double metres)
    {
        if (metres < 1000)
        {
            return Math.round(metres) + " m";
        }
        // Locale.US keeps the decimal dot: 1250 gives "1.3 km", 12000 gives "12.0 km".
        return String.format(Locale.US, "%.1f km", metres / 1000);
    }

    /**
     * Turn and route distances use formatDistance's format; the context is not consulted.
     */
    public static String formatTurnDistance(double metres)
    {
        return formatDistance(metres);
    }

    public static String formatRouteDistance(Context context, double metres)
    {
        return formatDistance(metres);
    }

    public static Drawable tintDrawable(Context context, int drawableRes, int colorRes)
    {
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorRes));
        return drawable;
    }

    /**
     * Only the window's flag changes; calling twice with the same value has no further effect.
     */
    public static void setKeepScreenOn(Activity activity, boolean keepOn)
    {
        if (keepOn)
        {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        else
        {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Guidance keeps the screen bright and awake; nothing else changes with the mode. */
    public static void setNavigationMode(Activity activity, boolean navigating)
    {
        // Leaving guidance clears the flag, so the screen may sleep again.
        setKeepScreenOn(activity, navigating);
    }
}
