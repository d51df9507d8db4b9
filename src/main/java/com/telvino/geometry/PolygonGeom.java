/*
 * Flattens a list of rings of LngLat points into one interleaved longitude/latitude array. It
 * records each ring's point count in rings so the flat array can be split back into its rings.
 */
package com.telvino.geometry;

import com.telvino.LngLat;

import java.util.List;
import java.util.Map;

public class PolygonGeom extends Geometry {

    public PolygonGeom(List<List<LngLat>> nodes, Map<String, String> properties) {
        int pointsSize = 0;
        int j = 0;
        // The first pass only counts points, giving one entry per ring and the total needed to
        // size the flat array.
        rings = new int[nodes.size()];
        for (List<LngLat> points : nodes) {
            pointsSize += points.size();
            rings[j++] = points.size();
        }
        // Two points per coordinate pair, so rings of 4 and 3 points give rings {4, 3} and 14
        // doubles, filled in ring order below.
        coordinates = new double[pointsSize * 2];
        j = 0;
        for (List<LngLat> points : nodes) {
            for (LngLat coord : points) {
                coordinates[j++] = coord.longitude;
                coordinates[j++] = coord.latitude;
            }
        }
        if (properties != null) {
            this.properties = getStringMapAsArray(properties);
        }
    }

}
