package geo;

/**
 * A box given by its north and south latitudes and east and west longitudes.
 */
public class BoundingBox
{
    public final double north;
    public final double east;
    public final double south;
    public final double west;

    /**
     * Argument order is north, east, south, west. Nothing checks that north is above south or east
     * beyond west.
     */
    public BoundingBox(double north, double east, double south, double west)
    {
        this.north = north;
        this.east = east;
        this.south = south;
        this.west = west;
    }
}
