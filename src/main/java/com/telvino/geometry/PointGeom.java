/*
 * Wraps one LngLat as a two-element coordinate array, longitude first and latitude second, in the
 * Geometry base. Properties are converted only when non-null.
 */
package com.telvino.geometry;

import com.telvino.LngLat;

import java.util.Map;

public class PointGeom extends Geometry {

    public PointGeom(LngLat point, Map<String, String> properties) {
        coordinates = new double[2];
        coordinates[0] = point.longitude;
        coordinates[1] = point.latitude;
        if (properties != null) {
            this.properties = getStringMapAsArray(properties);
        }
    }
}
