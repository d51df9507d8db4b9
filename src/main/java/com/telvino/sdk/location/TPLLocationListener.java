/*
 * Extends the Play services location listener with callbacks for a first fix and a last-location
 * request result.
 */
package com.telvino.sdk.location;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

public interface TPLLocationListener extends LocationListener {

    void onFirstFix(Location location);

    @Override
    void onLocationChanged(Location location);

    void onLastLocationRequest(Location location);

}
