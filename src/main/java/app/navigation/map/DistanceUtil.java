package app.navigation.map;

import java.util.Locale;

public class DistanceUtil
{
    /** The multiple of step nearest to value: (1235, 10) gives 1240, (1234, 10) gives 1230. */
    public static long roundTo(long value, long step)
    {
        // Ties round up: (1225, 10) gives 1230, (-1225, 10) gives -1220.
        return Math.round((double) value / step) * step;
    }

    public static String formatDecimal(double value, int decimals)
    {
        // Locale.US keeps the dot as decimal separator.
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}
