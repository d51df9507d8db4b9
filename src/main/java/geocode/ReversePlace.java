package geocode;

import places.Place;

/**
 * One answer of reverse geocoding: a place with the same fields as a name search's result.
 */
public class ReversePlace extends Place
{
}
