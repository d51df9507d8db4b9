/*
 * Tests FusedLocationHelper and LocationHelper against Robolectric's shadow LocationManager and
 * permission state. fix() simulates a GPS reading and advances the main looper ten seconds so it
 * is delivered; started() enables updates, calls onStart and idles the looper. The tests cover
 * delivery and stopping, and the permission request and reason dialogs when permission is missing.
 * They also cover updates with only coarse permission granted through Dexter's screen, and opening
 * location settings when both providers are off.
 */
package com.telvino.sdk.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The fused location helper and its permission and settings paths. */
@RunWith(RobolectricTestRunner.class)
public class LocationHelpersTest
{
    /**
     * Each onLocationChanged call is recorded here in order; the other two callbacks are left
     * empty.
     */
    private final List<Location> delivered = new ArrayList<>();
    private final TPLLocationListener listener = new TPLLocationListener()
    {
        @Override public void onFirstFix(Location location)
        {
        }

        @Override public void onLocationChanged(Location location)
        {
            delivered.add(location);
        }

        @Override public void onLastLocationRequest(Location location)
        {
        }
    };

    private static void fix(double lng, double lat)
    {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lng);
        fix.setLatitude(lat);
        fix.setTime(SystemClock.elapsedRealtime());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // Ten seconds of looper time lets any delayed delivery run before the test reads
        // delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    private FusedLocationHelper started(Activity activity)
    {
        FusedLocationHelper helper = new FusedLocationHelper(activity, listener);
        helper.setLocationUpdatesEnabled(true);
        helper.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        return helper;
    }

    @Test public void fusedHelperDeliversPositionsToItsListener()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FusedLocationHelper helper = started(Robolectric.buildActivity(Activity.class).setup().get());

        fix(74.3, 31.5);
        fix(74.301, 31.5);

        // Both simulated readings reach the listener, the second one last.
        assertEquals(2, delivered.size());
        assertEquals(74.301, delivered.get(1).getLongitude(), 1e-9);
        helper.stopLocationUpdates();
        fix(74.302, 31.5);
        // After stopLocationUpdates a third reading is no longer delivered.
        assertEquals(2, delivered.size());
    }

    @Test public void withoutPermissionNoFixAndThePermissionIsAsked()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusedLocationHelper helper = new FusedLocationHelper(activity, listener);

        // With no permissions granted, getLastLocation gives null, and by then permission has been
        // requested with code 5551.
        assertNull(helper.getLastLocation());
        assertEquals(5551, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test public void withoutPermissionTheSettingsAreCheckedOnceAndEachDenialReplacesTheReasonDialog()
    {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FusedLocationHelper helper = new FusedLocationHelper(activity, listener);
        helper.setLocationUpdatesEnabled(true);
        helper.onStart();
        // Runs at most ten queued tasks and then requires an idle looper, so the settings check
        // must not keep rescheduling itself.
        for (int i = 0; i < 10; i++)
        {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());

        String[] asked = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // A second denial must close the first reason dialog and show a new one instead of
        // stacking them.
        helper.onRequestPermissionsResult(FusedLocationHelper.REQUEST_CODE_LOCATION_UPDATES, asked, denied);
        Dialog first = ShadowDialog.getLatestDialog();
        helper.onRequestPermissionsResult(FusedLocationHelper.REQUEST_CODE_LOCATION_UPDATES, asked, denied);
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertFalse(first.isShowing());
    }

    @Test public void approximateLocationAloneIsEnoughForUpdates() throws Exception
    {
        // Dexter keeps one request for the whole process; one left open by an earlier test, whose
        // permission screen Robolectric never opened, would refuse this one.
        Field dexterInstance = Dexter.class.getDeclaredField("instance");
        dexterInstance.setAccessible(true);
        dexterInstance.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationHelper helper = new LocationHelper(activity, -1, 1000, 1000, 100, delivered::add);
        helper.start();

        // Dexter asks in a screen of its own; the user allows approximate location only.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Dexter's permission screen is started as an activity, so it is built from the recorded
        // intent so that the test can answer its request.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // The screen reports a denial while coarse location alone is granted; the one reading
        // delivered afterwards shows that updates still start.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        fix(74.3, 31.5);
        assertEquals(1, delivered.size());
        helper.stop();
    }

    @Test public void withTheProvidersOffTheLocationSettingsAreOpened()
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS and network both off, the helper is expected to open the location settings
        // screen for a result.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        started(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // A pending activity started for a result shows that the settings screen was asked for.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
