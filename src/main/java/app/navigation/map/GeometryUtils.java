/*
 * Plane-geometry helpers work on two-element coordinate arrays. The three private primitives feed
 * distanceToSegment. distanceMeters measures the ground distance between two map points through
 * Android's Location.
 */
package app.navigation.map;

import android.location.Location;

import com.telvino.LngLat;

public class GeometryUtils {

    /**
     * Returns the z-component of (p2−p1)×(p3−p1), which is twice the signed area of the triangle.
     * It is positive when p3 lies left of the direction p1→p2; for example, p1=(0,0), p2=(1,0),
     * p3=(0,1) gives 1.
     */
    private static double crossProduct(double[] p1, double[] p2, double[] p3) {
        double[] p2p1 = new double[]{p2[0] - p1[0], p2[1] - p1[1]};
        double[] p3p1 = new double[]{p3[0] - p1[0], p3[1] - p1[1]};
        return p2p1[0] * p3p1[1] - p2p1[1] * p3p1[0];
    }

    private static double distance(double[] p1, double[] p2) {
        return Math.sqrt((p1[0] - p2[0]) * (p1[0] - p2[0]) + (p1[1] - p2[1]) * (p1[1] - p2[1]));
    }

    /**
     * Dot product of (p2−p1) and (p3−p2); a positive value means p3 lies past p2 when moving from
     * p1 towards p2.
     */
    private static double dotProduct(double[] p1, double[] p2, double[] p3) {
        double[] p2p1 = new double[]{p2[0] - p1[0], p2[1] - p1[1]};
        double[] p3p2 = new double[]{p3[0] - p2[0], p3[1] - p2[1]};
        return p2p1[0] * p3p2[0] + p2p1[1] * p3p2[1];
    }

    /**
     * The cross product divided by |p1p2| is the perpendicular distance from p3 to the infinite
     * line. With strict set, a point beyond either end uses the distance to the nearer endpoint
     * instead. For p1=(0,0), p2=(2,0), p3=(3,1), the dot product is 2>0, so the result is √2.
     */
    public static double distanceToSegment(double[] p1, double[] p2, double[] p3, boolean strict) {
        double distance = crossProduct(p1, p2, p3) / distance(p1, p2);
        if (strict) {
            if (dotProduct(p1, p2, p3) > 0) {
                return distance(p2, p3);
            }
            if (dotProduct(p2, p1, p3) > 0) {
                return distance(p1, p3);
            }
        }
        return Math.abs(distance);
    }

    /**
     * Location.distanceTo returns metres measured on the earth's ellipsoid.
     */
    public static float distanceMeters(LngLat location1, LngLat location2) {
        Location loc1 = new Location("");
        loc1.setLatitude(location1.latitude);
        loc1.setLongitude(location1.longitude);
        Location loc2 = new Location("");
        loc2.setLatitude(location2.latitude);
        loc2.setLongitude(location2.longitude);
        return loc1.distanceTo(loc2);
    }
}
