package com.telvino;

import android.location.Location;

import com.telvino.sdk.utils.CommonUtils;

/**
 * One instance per process, with the marker and the removal flag held in static fields so
 * removeMyLocationMarker works without an instance.
 */
class MyLocationLayer {

    private static MyLocationLayer mInstance;
    private static Marker mMarker;
    private Location mLocation;
    private MapView mMapView;
    private static boolean isCurrentMarkerRemove;

    private MyLocationLayer(MapView mapView) {
        mMapView = mapView;
    }

    /**
     * To get the singleton instance of MyLocationLayer.
     */
    static MyLocationLayer getInstance(MapView mapView) {
        if (mInstance == null) {
            mInstance = new MyLocationLayer(mapView);
        }
        return mInstance;
    }

    /**
     * Clear the current location marker for destroy the map.
     */
    static void onDestroy() {
        removeMyLocationMarker();
        isCurrentMarkerRemove = false;
        mInstance = null;
    }

    /**
     * update layer for current position of user
     */
    void updateLayer(Location location) {
        mLocation = location;
        if (!isCurrentMarkerRemove) {
            updateMyLocationMarker(new MarkerOptions()
                    .position(CommonUtils.makeLngLat(location))
                    .icon(IconFactory.fromResource(R.drawable.current_location_marker))
                    .title("Current Location")
            );
        } else {
            if (mMarker != null) {
                mMarker.remove();
                mMarker = null;
            }
        }

    }

    /**
     * Update the marker for current location of user.
     */
    private void updateMyLocationMarker(MarkerOptions options) {
        try {
            if (mMarker == null) {
                mMarker = mMapView.getMapController().addMarker(options);
            } else {
                mMarker.setPosition(options.getPosition());
            }
            mMapView.invalidate();
        } catch (Exception ignore) {
        }
    }

    /**
     * To get the current location of user
     *
     * @return Location current location
     */
    public Location getLocation() {
        return mLocation;
    }

    /**
     * To remove the marker of current location
     */
    public static void removeMyLocationMarker() {
        isCurrentMarkerRemove = true;
        if (mMarker != null) {
            mMarker.remove();
            mMarker = null;
        }
    }
}
