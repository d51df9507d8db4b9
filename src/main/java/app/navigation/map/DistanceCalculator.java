package app.navigation.map;

import android.location.Location;

import java.util.ArrayDeque;

/**
 * Metres covered across the last fixes, a measure of speed for the guidance thresholds.
 */
public class DistanceCalculator
{
    private final int count;
    private final ArrayDeque<Location> fixes = new ArrayDeque<>();

    public DistanceCalculator(int count)
    {
        this.count = count;
    }

    /** Adds the fix and returns the metres from the oldest kept fix to it. */
    public double calculate(Location location)
    {
        fixes.addLast(location);
        // count must be at least 1, or the deque empties and getFirst throws. With count 5 the
        // result spans four gaps between fixes.
        while (fixes.size() > count)
        {
            fixes.removeFirst();
        }
        // On the first fix the oldest kept fix is the fix itself, so the result is 0.
        return fixes.getFirst().distanceTo(location);
    }
}
