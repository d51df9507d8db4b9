// Stand-in for Google Play services' location API (the Play services app is not on the
// device here): the answer of a settings check that passed.
package com.google.android.gms.location;

public class LocationSettingsResponse
{
}
