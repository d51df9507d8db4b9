/*
 * Flattens an ordered list of LngLat points into an interleaved longitude/latitude array on the
 * Geometry base, so three points become six doubles. Properties are converted only when a map is
 * given.
 */
package com.telvino.geometry;

import com.telvino.LngLat;

import java.util.List;
import java.util.Map;

public class PolylineGeom extends Geometry {

    public PolylineGeom(List<LngLat> points, Map<String, String> properties) {
        coordinates = new double[points.size() * 2];
        int j = 0;
        for (LngLat point : points) {
            coordinates[j++] = point.longitude;
            coordinates[j++] = point.latitude;
        }
        if (properties != null) {
            this.properties = getStringMapAsArray(properties);
        }
    }
}
