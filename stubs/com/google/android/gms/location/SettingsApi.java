// Stand-in for Google Play services' location API (the Play services app is not on the
// device here): the settings check made through a GoogleApiClient.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi
{
    SettingsApi()
    {
    }

    /**
     * Status 0 when GPS or the network provider is on; otherwise 6 (resolution required), whose
     * resolution opens the platform's location settings.
     */
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request)
    {
        // The requests are ignored here, unlike Play services, which weighs their priorities.
        if (PlatformLocations.settingsSatisfied(client.getContext()))
        {
            return PendingResult.of(new LocationSettingsResult(new Status(0)));
        }
        PendingIntent settings = PendingIntent.getActivity(client.getContext(), 0, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return PendingResult.of(new LocationSettingsResult(new Status(6, "Location settings are off", settings)));
    }
}
