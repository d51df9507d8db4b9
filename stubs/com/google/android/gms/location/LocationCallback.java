// Stand-in for Google Play services' location API (the Play services app is not on the
// device here): receives the fixes of a request.
package com.google.android.gms.location;

public abstract class LocationCallback
{
    public void onLocationResult(LocationResult result)
    {
    }
}
