// Stand-in for Google Play services' location API (the Play services app is not on the
// device here): delivers what the platform LocationManager reports, honouring a
// request's fastest interval and number of updates. Shared by the client and the GoogleApiClient API.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

@SuppressLint("MissingPermission")
final class PlatformLocations
{
    private static final Map<Object, android.location.LocationListener> REGISTERED = new HashMap<>();

    private PlatformLocations()
    {
    }

    static LocationManager manager(Context context)
    {
        return (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix that any provider last reported, or null. */
    static Location lastLocation(Context context)
    {
        LocationManager manager = manager(context);
        Location newest = null;
        for (String provider : manager.getAllProviders())
        {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime()))
            {
                newest = location;
            }
        }
        return newest;
    }

    /** True when GPS or the network provider is switched on. */
    static boolean settingsSatisfied(Context context)
    {
        LocationManager manager = manager(context);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Replaces any earlier request of the same receiver. */
    static synchronized void request(Context context, Object receiver, LocationRequest request, Looper looper, Consumer<Location> delivery)
    {
        remove(context, receiver);
        android.location.LocationListener listener = new android.location.LocationListener()
        {
            private int delivered;
            private long lastTime = Long.MIN_VALUE;

            @Override public void onLocationChanged(Location location)
            {
                if (lastTime != Long.MIN_VALUE && location.getTime() - lastTime < request.getFastestInterval())
                {
                    return;
                }
                lastTime = location.getTime();
                if (++delivered >= request.getNumUpdates())
                {
                    remove(context, receiver);
                }
                delivery.accept(location);
            }
        };
        REGISTERED.put(receiver, listener);
        // Asks GPS alone with no minimum time, so the interval and priority go unused, unlike the
        // fused provider.
        manager(context).requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, request.getSmallestDisplacement(), listener, looper == null ? Looper.getMainLooper() : looper);
    }

    static synchronized void remove(Context context, Object receiver)
    {
        android.location.LocationListener listener = REGISTERED.remove(receiver);
        if (listener != null)
        {
            manager(context).removeUpdates(listener);
        }
    }

    static LocationResult result(Location location)
    {
        return LocationResult.create(Collections.singletonList(location));
    }
}
