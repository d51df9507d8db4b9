// Stand-in for Google Play services' location API (the Play services app is not on the
// device here): receives the fixes of a request made through the GoogleApiClient API.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener
{
    void onLocationChanged(Location location);
}
