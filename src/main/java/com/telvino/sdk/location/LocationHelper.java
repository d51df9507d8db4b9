/*
 * Wraps the fused location provider for one activity. It checks location permission, asks the user
 * to turn on device location, delivers the last known fix, and then registers periodic updates.
 * The constructor runs locationEnable() at once, which gets past its permission check only if
 * permission is already held. start() instead asks for permission through Dexter and, once it is
 * granted, repeats the same sequence from the permissions listener. Both paths cache each fix in
 * the public location field and pass it to the listener, then register locationCallback with a
 * request built from the stored priority, intervals and update count.
 */
package com.telvino.sdk.location;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.telvino.MapController;

import java.util.List;

public class LocationHelper {
    /**
     * Only the parameterised constructors set this and activity; start() and locationEnable() rely
     * on both.
     */
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Built anew inside each last-location success callback and null before the first one, so
     * initLocationSettingsRequest() reads whatever value it holds at that moment.
     */
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;
    private LocationCallback locationCallback;
    public Location location;
    private OnSuccessListener<Location> listener;
    /**
     * locationUpdates backs isRunning(). locationUpdatesEnabled decides whether a permission grant
     * goes on to request updates, and setLocationUpdatesEnabled() can change it without touching
     * isRunning().
     */
    private boolean locationUpdates = false;
    private Activity activity;
    private long interval, fastestInterval;
    private int priority, numOfUpdates;
    private MapController.MyLocationArg arg;
    private boolean locationUpdatesEnabled = false;

    public LocationHelper(Activity activity, int numOfUpdates, long interval, long fastestInterval, int priority, OnSuccessListener<Location> listener) {
        this.activity = activity;
        this.numOfUpdates = numOfUpdates;
        this.interval = interval;
        this.fastestInterval = fastestInterval;
        this.priority = priority;
        this.listener = listener;
        // Every update replaces the cached location, and then the listener passed here is called.
        // That is the constructor parameter, not the field.
        this.locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                location = locationResult.getLastLocation();
                listener.onSuccess(location);
            }
        };

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
        // When permission is already held, this delivers the last fix and registers updates
        // without any call to start().
        locationEnable();
    }

    /**
     * Updates go to the given callback instead of the listener; the listener still gets the last
     * known fix.
     */
    public LocationHelper(Activity activity, int numOfUpdates, long interval, long fastestInterval, int priority, OnSuccessListener<Location> listener, LocationCallback locationCallback) {
        this(activity, numOfUpdates, interval, fastestInterval, priority, listener);
        // locationEnable() reads locationCallback only inside its success listener, so a
        // registration made after this line uses the supplied callback.
        this.locationCallback = locationCallback;
    }

    public LocationHelper() {
    }

    /**
     * Requests both location permissions; once both are granted, updates begin.
     */
    public void start() {
        // Both flags are set before the permission check because onPermissionsChecked() returns
        // early while locationUpdatesEnabled is false.
        locationUpdatesEnabled = true;
        locationUpdates = true;
        Dexter.withContext(activity)
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(permissionsListener)
                .withErrorListener(error -> Log.e("Error", error.toString()))
                .check();
    }

    /**
     * Removes the updates; start() resumes them on the same instance.
     */
    public void stop() {
        // The callback is unregistered but kept, so a later start() registers the same object
        // again.
        if (locationCallback != null)
            fusedLocationClient.removeLocationUpdates(locationCallback);

        locationUpdatesEnabled = false;
        locationUpdates = false;
    }

    public void startUpdates() {
        start();
    }

    public void stopUpdates() {
        stop();
    }

    public void locationEnable() {
        try {
            // Any exception is swallowed, and the permission and last-location steps still run.
            initLocationSettingsRequest();
        } catch (Exception e) {
        }
        try {
            // Returns only when both permissions are denied; holding either one lets the method
            // continue.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        } catch (Exception e) {
        }
        try {
            // The task can yield a null location when no fix is cached. The listener is scoped to
            // the activity, so it is dropped if the activity stops before the task completes.
            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            if (location != null) {
                                LocationHelper.this.location = location;

                                if (LocationHelper.this.listener != null)
                                    LocationHelper.this.listener.onSuccess(location);

                            }

                            mLocationRequest = LocationRequest.create();
                            // For example, intervals of 10000 and 5000 ms ask for a fix about
                            // every 10 seconds and accept them no faster than every 5 seconds.
                            mLocationRequest.setPriority(priority).setInterval(interval).setFastestInterval(fastestInterval);
                            // A value of -1 or below leaves the count unset, so updates continue
                            // until stop(); 0 and up cap them, and 1 gives a single update.
                            if (numOfUpdates > -1) mLocationRequest.setNumUpdates(numOfUpdates);
                            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                return;
                            }
                            // Null only when no callback was passed in; then no updates are
                            // registered.
                            if (locationCallback == null) return;

                            // The success listener runs on the main thread, so myLooper() is the
                            // main looper and updates are delivered there.
                            fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
                        }

                    });
        } catch (Exception ex) {
        }
    }

    public boolean isLocationUpdatesEnabled() {
        return locationUpdatesEnabled;
    }

    public void setLocationUpdatesEnabled(boolean locationUpdatesEnabled) {
        this.locationUpdatesEnabled = locationUpdatesEnabled;
    }

    /**
     * Holds the latest fix from a last-location result or the default callback, and is null until
     * one arrives.
     */
    public Location getLastLocation() {
        return location;
    }

    /**
     * A single instance serves every start() call. It reads the outer fields when it fires, so
     * values changed between start() and the user's answer are the ones used.
     */
    private MultiplePermissionsListener permissionsListener = new MultiplePermissionsListener() {
        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permission, PermissionToken token) {
            // Shown when Dexter reports that a rationale is due. Ok resumes the system prompt
            // through the token, and Cancel ends the request.
            new AlertDialog.Builder(activity)
                    .setTitle("Location Permission")
                    .setMessage("Please allow location permission")
                    .setNegativeButton("Cancel", (dialog, i) -> {
                        dialog.dismiss();
                        token.cancelPermissionRequest();
                    })
                    .setPositiveButton("Ok", (dialog, i) -> {
                        dialog.dismiss();
                        token.continuePermissionRequest();
                    })
                    .setOnDismissListener(dialog -> token.cancelPermissionRequest())
                    .show();
        }

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport reports) {
            // Either location permission is enough, as the checks below take it.
            if (reports.getGrantedPermissionResponses().isEmpty()) return;

            // A stop() or setLocationUpdatesEnabled(false) made while the prompt was open keeps
            // updates from being registered.
            if (!locationUpdatesEnabled) return;

            try {
                initLocationSettingsRequest();
            } catch (Exception e) {

            }

            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            fusedLocationClient.getLastLocation()
                    .addOnSuccessListener(activity, new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // Any exception from building or registering the request is logged at
                            // debug level, and no update is registered.
                            try {
                                if (location != null) {
                                    LocationHelper.this.location = location;
                                    if (LocationHelper.this.listener != null)
                                        LocationHelper.this.listener.onSuccess(location);

                                }

                                mLocationRequest = LocationRequest.create();
                                mLocationRequest.setPriority(priority).setInterval(interval).setFastestInterval(fastestInterval);
                                if (numOfUpdates > -1) mLocationRequest.setNumUpdates(numOfUpdates);

                                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }

                                if (locationCallback == null) return;
                                fusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.myLooper());
                            } catch (Exception e) {
                                Log.d("DADA", e.toString());
                            }

                        }

                    });
        }
    };

    public void checkLocationSettings() {
    }

    /**
     * Builds a settings request from the current mLocationRequest and asks the settings client
     * whether the device's location settings meet it.
     */
    private void initLocationSettingsRequest() {
        try {
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
            builder.addLocationRequest(mLocationRequest);
            mLocationSettingsRequest = builder.build();
            // With location off, the user is asked to turn it on.
            LocationServices.getSettingsClient(activity).checkLocationSettings(mLocationSettingsRequest)
                    .addOnFailureListener(activity, e -> {
                        try {
                            // Only resolvable failures start the system dialog, and the activity
                            // receives the user's answer under that request code; other failures
                            // are ignored.
                            if (e instanceof ResolvableApiException)
                                ((ResolvableApiException) e).startResolutionForResult(activity, FusedLocationHelper.REQUEST_CODE_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Only stored here and returned by getMyLocationArg(); nothing else in this class reads it.
     */
    public void setMyLocationArg(MapController.MyLocationArg arg) {
        this.arg = arg;
    }

    /**
     * True from start() until stop().
     */
    public boolean isRunning() {
        return this.locationUpdates;
    }

    public MapController.MyLocationArg getMyLocationArg() {
        return arg;
    }

    /**
     * Delegates to Config.getInstance() on each call and keeps no reference of its own.
     */
    public Config config() {
        return Config.getInstance();
    }
}
