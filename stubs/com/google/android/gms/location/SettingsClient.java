// Stand-in for Google Play services' location API (the Play services app is not on the
// device here): the settings check, answered from the platform providers' state.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient
{
    private final Context context;

    SettingsClient(Context context)
    {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request)
    {
        // Requests are ignored here; Play services checks what they need.
        return PlatformLocations.settingsSatisfied(context)
                ? Tasks.forResult(new LocationSettingsResponse())
                : Tasks.forException(new ResolvableApiException(new Status(6)));
    }
}
