// Stand-in for Google Play services' location API (the Play services app is not on the
// device here): the last known fix and updates for a callback.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient
{
    private final Context context;

    FusedLocationProviderClient(Context context)
    {
        this.context = context;
    }

    public Task<Location> getLastLocation()
    {
        return Tasks.forResult(PlatformLocations.lastLocation(context));
    }

    /**
     * A null looper means the main looper here, not the calling thread's.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper)
    {
        PlatformLocations.request(context, callback, request, looper, location -> callback.onLocationResult(PlatformLocations.result(location)));
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback)
    {
        PlatformLocations.remove(context, callback);
        return Tasks.forResult(null);
    }
}
