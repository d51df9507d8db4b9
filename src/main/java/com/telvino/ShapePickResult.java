/*
 * Pairs a picked Shape with the longitude and latitude of the pick, wrapped as one LngLat.
 */
package com.telvino;

class ShapePickResult {

    private Shape shape;
    private LngLat coordinates;

    private ShapePickResult(Shape shape, double longitude, double latitude) {
        this.shape = shape;
        this.coordinates = new LngLat(longitude, latitude);
    }

    LngLat getCoordinates() {
        return coordinates;
    }

    Shape getShape() {
        return shape;
    }
}
