// Stand-in for Google Play services' location API (the Play services app is not on the
// device here): the settings check made through a GoogleApiClient.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi
{
    SettingsApi()
    {
    }

    /** Status 0 when GPS or the network provider is on, 6 (resolution required) otherwise. */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request)
    {
        return PendingResult.of(new LocationSettingsResult(new Status(PlatformLocations.settingsSatisfied(client.getContext()) ? 0 : 6)));
    }
}
