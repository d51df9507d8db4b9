package app.navigation.map;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats route durations, given in seconds.
 */
public class DurationUtil
{
    /** "1 h 5 min" or "12 min"; under a minute counts as 1 min. */
    public static String formatDuration(Context context, double seconds)
    {
        // Rounds to the nearest minute: 89 s gives 1 min, 90 s gives 2 min, 3900 s gives 1 h 5
        // min.
        long minutes = Math.max(1, Math.round(seconds / 60));
        return minutes < 60 ? minutes + " min" : (minutes / 60) + " h " + (minutes % 60) + " min";
    }

    /** The clock time, "HH:mm", at which a trip of that many seconds started now ends. */
    public static String formatTime(double seconds)
    {
        // HH shows only the hour, so an arrival past midnight shows no change of day.
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + Math.round(seconds * 1000)));
    }
}
