package com.telvino.sdk.model;

import com.telvino.LngLat;

/**
 * Describe point of interest
 */
public final class PointOfInterest {
    /**
     * The place id of the POI.
     */
    public String id;
    /**
     * The name of the POI.
     */
    public String name;
    /**
     * The POI position.
     */
    public LngLat lngLat;

    /**
     * Instantiate a PointOfInterest object.
     *
     * @param id     the place id of the POI
     * @param name   the name of the POI
     * @param lngLat POI position coordinates
     */
    public PointOfInterest(String id, String name, LngLat lngLat) {
        // Fields are stored as given, with no null check or copying.
        this.id = id;
        this.name = name;
        this.lngLat = lngLat;
    }
}
