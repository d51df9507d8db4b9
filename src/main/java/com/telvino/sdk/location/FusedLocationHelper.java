/*
 * Wraps a GoogleApiClient with the fused location and settings APIs to deliver the last known
 * location and periodic updates to a TPLLocationListener. The constructor builds the client and
 * requests only when the Google Play services check passes. The host's lifecycle methods connect,
 * start, stop and disconnect the client, and onConnected and a successful settings result start
 * updates when they are enabled. Missing permissions are requested under one of two request codes,
 * and onRequestPermissionsResult routes the answer back to either updates or the last-location
 * fetch. Flags guard against duplicate registration, repeated settings dialogs and repeated
 * first-fix callbacks.
 */
package com.telvino.sdk.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.telvino.MapController;
import com.telvino.sdk.utils.DialogUtils;
import com.telvino.sdk.utils.GoogleUtils;
import com.telvino.sdk.utils.PermissionUtils;

import com.google.android.gms.common.ConnectionResult;

/**
 * Provides location updates and the last known location through the fused location provider.
 */
@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public class FusedLocationHelper implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener,
        ResultCallback<LocationSettingsResult> {

    private static final String TAG = "FusedLocationHelper";

    // These codes tag permission prompts so the result can tell whether to resume updates or fetch
    // the last location again.
    private static final int REQUEST_CODE_LAST_LOCATION = 5551;
    public static final int REQUEST_CODE_LOCATION_UPDATES = 5552;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1000;
    // Update interval in milliseconds
    private static final int UPDATE_INTERVAL_MILLIS = 10000;
    // The fastest update interval in milliseconds
    private static final int FASTEST_INTERVAL_MILLIS = UPDATE_INTERVAL_MILLIS / 2;
    // Updates come about every 10 s, never faster than 5 s, and only after moving at least 10 m.
    private static final int DISPLACEMENT_METERS = 10;

    // Passed to startResolutionForResult when the settings dialog is shown.
    static final int REQUEST_CODE_CHECK_SETTINGS = 1551;

    private GoogleApiClient mGoogleApiClient;
    private LocationSettingsRequest mLocationSettingsRequest;

    private Context mContext;
    private TPLLocationListener mListener;
    private MapController.MyLocationArg arg;

    private LocationRequest mLocationRequest;

    // isFirstFix makes onFirstFix fire once per session and is cleared by stopLocationUpdates and
    // onStop. locationUpdatesEnabled records that the caller wants updates, which is separate from
    // whether they are registered.
    private boolean isFirstFix = false,
            locationUpdatesEnabled;

    // locationUpdatesStarted keeps the listener from being registered twice.
    // locSettingsDialogAppeared keeps the settings resolution dialog from being shown again until
    // it is reset.
    private boolean locationUpdatesStarted = false, locSettingsDialogAppeared = false;


    public FusedLocationHelper(Context context, TPLLocationListener listener) {
        this.locationUpdatesEnabled = false;

        this.mContext = context;
        this.mListener = listener;

        // If Play services are unavailable, the client and both requests stay null, and the later
        // calls guarded by isGoogleApiConnectedAndInitialized do nothing.
        init();
    }

    // Built only once, with this object receiving the connection callbacks.
    private synchronized void buildGoogleApiClient() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    private void buildLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_MILLIS);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL_MILLIS);
        // High accuracy priority
        mLocationRequest.setPriority(100);
        mLocationRequest.setSmallestDisplacement(DISPLACEMENT_METERS);
    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        // The settings request is built from mLocationRequest, so it must come after
        // buildLocationRequest, as init orders them.
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    private void disconnectGoogleClient() {
        if (isGoogleApiConnectedAndInitialized())
            mGoogleApiClient.disconnect();
    }

    // When asked to prompt and either permission is missing, it requests both if the context is an
    // Activity and returns null. The grant arrives with REQUEST_CODE_LAST_LOCATION and leads back
    // here with prompting off.
    private Location getLastLocation(boolean shouldRequestPermissionWhenNotGranted) {

        if (shouldRequestPermissionWhenNotGranted) {
            if (!PermissionUtils.isPermissionGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                    !PermissionUtils.isPermissionGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {

                if (mContext instanceof Activity) {
                    PermissionUtils.requestPermission(((Activity) mContext), new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, REQUEST_CODE_LAST_LOCATION);
                }
                return null;
            }
        }

        // The settings check answers asynchronously in onResult and does not hold up the fetch
        // below.
        if (config().isLocationSettings())
            checkLocationSettings();

        // Returns null while the client is not connected, since any connection started above is
        // not awaited.
        if (isGoogleApiConnectedAndInitialized()
                && PermissionUtils.isPermissionGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                && PermissionUtils.isPermissionGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // The listener hears only about a non-null location, while the value is returned
            // either way.
            if (lastLocation != null && mListener != null)
                mListener.onLastLocationRequest(lastLocation);
            return lastLocation;
        }

        return null;
    }

    private void init() {
        if (GoogleUtils.checkGooglePlayServices(mContext, PLAY_SERVICES_RESOLUTION_REQUEST)) {
            buildGoogleApiClient();
            buildLocationRequest();
            buildLocationSettingsRequest();
        }
    }

    private void onRequestPermissionResultTasks(int requestCode, String[] permissions, int[] grantResults) {
        // Reads grantResults[0] and [1] as coarse and fine, the order in which getLastLocation
        // requests them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED ||
                    grantResults[1] == PackageManager.PERMISSION_DENIED) {
                if (!(mContext instanceof Activity))
                    return;
                // When the system will not show a rationale, the app settings screen is the only
                // route left, offered through the reason dialog if Config enables it.
                if (!((Activity) mContext).shouldShowRequestPermissionRationale(permissions[0])) {
                    if (config().isPermissionReasonDialog()) {
                        DialogUtils.createAlertDialog(mContext, 0,
                                config().getReasonDialogTitle(), config().getReasonDialogText(), true, true,
                                new String[]{"Go to Settings", "Dismiss"}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The positive button opens app settings with request code
                                        // 1234, and the negative button just closes the dialog.
                                        switch (which) {
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                dialog.dismiss();
                                                break;
                                            case DialogInterface.BUTTON_POSITIVE:
                                                PermissionUtils.intentAppSettings(((Activity) mContext),
                                                        1234);
                                                break;
                                        }
                                    }
                                });
                    }
                } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[0]) ||
                        Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[1])) {
                }
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // On a full grant, this resumes whichever action prompted the request: updates if
                // they are still enabled, otherwise a last-location fetch that does not prompt
                // again.
                if (locationUpdatesEnabled && requestCode == REQUEST_CODE_LOCATION_UPDATES)
                    startLocationUpdates();
                else if (requestCode == REQUEST_CODE_LAST_LOCATION && mListener != null)
                    getLastLocation(false);
            }
        }
    }


    // Connecting is asynchronous, so on a disconnected client the first call usually sends no
    // check. When the client connects, onConnected only restarts updates.
    public void checkLocationSettings() {
        connectGoogleClientIfNotAlready();
        if (isGoogleApiConnectedAndInitialized()) {
            LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, mLocationSettingsRequest)
                    .setResultCallback(this);
        }
    }

    // Every helper shares the one Config instance.
    public Config config() {
        return Config.getInstance();
    }

    public void connectGoogleClientIfNotAlready() {
        // The client is not built when Google Play services are unavailable
        if (mGoogleApiClient != null && !isGoogleApiConnectedAndInitialized())
            mGoogleApiClient.connect();
    }

    // Whether missing permissions are prompted for follows the Config setting.
    public Location getLastLocation() {
        return getLastLocation(config().isPermissionRequestIfDenied());
    }

    public boolean getLocationUpdatesEnabled() {
        return locationUpdatesEnabled;
    }

    public MapController.MyLocationArg getMyLocationArg() {
        return this.arg;
    }

    public boolean isGoogleApiConnectedAndInitialized() {
        return mGoogleApiClient != null && mGoogleApiClient.isConnected();
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.i("MapsSdk", "GoogleApiClient is connected");
        // Connection is where updates enabled before the client was ready get registered.
        if (locationUpdatesEnabled)
            startLocationUpdates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("MapsSdk", "GoogleApiClient Connection failed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.i("MapsSdk", "GoogleApiClient connection is suspended, trying to connect again...");
        // Reconnects right away without clearing the registered-updates flag.
        connectGoogleClientIfNotAlready();
    }


    // Updates are removed before disconnecting because removal needs a connected client. The
    // dialog flag is reset so a new session may show the settings dialog again.
    public void onDestroy() {
        stopLocationUpdates();
        disconnectGoogleClient();
        locSettingsDialogAppeared = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (mListener != null && location != null) {
            // Only the first non-null location since the last stop gets onFirstFix, and every
            // location also goes to onLocationChanged.
            if (!isFirstFix) {
                mListener.onFirstFix(location);
                isFirstFix = true;
            }
            mListener.onLocationChanged(location);

        }
    }

    public void onPause() {
        stopLocationUpdates();
    }

    // Other request codes are ignored, so the host can forward every permission result here.
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_LAST_LOCATION ||
                requestCode == REQUEST_CODE_LOCATION_UPDATES)
            onRequestPermissionResultTasks(requestCode, permissions, grantResults);
    }

    @Override
    public void onResult(LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        // 8502 means the settings cannot be changed here.
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                // A successful check re-enters startLocationUpdates, whose started flag keeps a
                // second registration from happening.
                if (locationUpdatesEnabled)
                    startLocationUpdates();
                break;
            case CommonStatusCodes.RESOLUTION_REQUIRED:
                Log.i("MapsSdk", "Location settings are not satisfied. Show the user a dialog to" +
                        "upgrade location settings ");
                // The dialog is offered at most once until resetLocationSettingsDialogPrefs or
                // onDestroy clears the flag.
                if(locSettingsDialogAppeared)
                    break;
                try {
                    // Show the dialog that lets the user change the location settings
                    if (mContext instanceof Activity)
                        status.startResolutionForResult((Activity) mContext, REQUEST_CODE_CHECK_SETTINGS);
                    // Set even when the context is not an Activity and nothing was shown, so later
                    // checks do not try again.
                    locSettingsDialogAppeared = true;
                } catch (IntentSender.SendIntentException e) {
                    Log.i("MapsSdk", "PendingIntent unable to execute request.");
                }
                break;
            // Settings change unavailable
            case 8502:
                Log.i("MapsSdk", "Location settings are inadequate, and cannot be " +
                        "fixed here. Dialog not created.");
                break;
        }
    }

    public void onResume() {
        if (locationUpdatesEnabled) {
            // Starts updates regardless of this result, since startLocationUpdates repeats the
            // check and returns if it fails.
            GoogleUtils.checkGooglePlayServices(mContext, PLAY_SERVICES_RESOLUTION_REQUEST);
            startLocationUpdates();
        }
    }

    public void onStart() {
        if (locationUpdatesEnabled) {
            // Only connects when updates are wanted, and onConnected then starts them.
            connectGoogleClientIfNotAlready();
        }
    }

    public void onStop() {
        disconnectGoogleClient();
        // Clearing isFirstFix makes the first location after a restart count as a first fix.
        isFirstFix = false;
    }

    public void resetLocationSettingsDialogPrefs() {
        this.locSettingsDialogAppeared = false;
    }

    public void setLocationUpdatesEnabled(boolean enabled) {
        // Only records the wish; startLocationUpdates, onConnected, onResume or a settings result
        // acts on it.
        this.locationUpdatesEnabled = enabled;
    }

    public void setMyLocationArg(MapController.MyLocationArg arg) {
        this.arg = arg;
    }


    public void startLocationUpdates() {

        // Makes repeated calls from onConnected, onResume and onResult no-ops once updates are
        // registered.
        if (locationUpdatesStarted)
            return;

        // Without Play services, the client was never built and nothing can be registered.
        if (!GoogleUtils.checkGooglePlayServices(mContext, PLAY_SERVICES_RESOLUTION_REQUEST))
            return;

        // Without the permissions no check is made, since a successful check calls this again.
        if (config().isLocationSettings() &&
                PermissionUtils.isPermissionGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                PermissionUtils.isPermissionGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION))
            checkLocationSettings();

        // Registration needs a connected client and both permissions. Otherwise nothing happens
        // now, and onConnected or a successful settings result retries while updates are enabled.
        if (isGoogleApiConnectedAndInitialized() &&
                PermissionUtils.isPermissionGranted(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) &&
                PermissionUtils.isPermissionGranted(mContext, Manifest.permission.ACCESS_FINE_LOCATION) &&
                !locationUpdatesStarted) {

            LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

            locationUpdatesStarted = true;
        }
    }

    // The started flag is cleared even while the client is disconnected, so a later start
    // registers the updates again.
    public void stopLocationUpdates() {
        if (isGoogleApiConnectedAndInitialized()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
        locationUpdatesStarted = false;
        // Clearing isFirstFix lets the next started session report a fresh first fix.
        isFirstFix = false;
    }
}
