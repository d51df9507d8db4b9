/*
 * Reports whether the activity's current configuration says portrait; any other orientation value
 * gives false.
 */
package app.navigation.map;

import android.app.Activity;
import android.content.res.Configuration;

public class DisplayUtils
{
    public static boolean isPortrait(Activity activity)
    {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
