// Stand-in for Google Play services' location API (the Play services app is not on the
// device here): the fused location calls made through a GoogleApiClient.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class FusedLocationProviderApi
{
    FusedLocationProviderApi()
    {
    }

    public Location getLastLocation(GoogleApiClient client)
    {
        return PlatformLocations.lastLocation(client.getContext());
    }

    /**
     * Delivers on the main looper; Play services uses the calling thread's.
     */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener)
    {
        PlatformLocations.request(client.getContext(), listener, request, null, listener::onLocationChanged);
        return PendingResult.of(new Status(0));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener)
    {
        PlatformLocations.remove(client.getContext(), listener);
        return PendingResult.of(new Status(0));
    }
}
