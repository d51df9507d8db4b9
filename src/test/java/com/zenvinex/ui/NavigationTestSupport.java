package com.zenvinex.ui;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telvino.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.LocalServer;

/** Launches NavigationActivity as the start command does, against the local server. */
final class NavigationTestSupport
{
    /** Two nodes of the road graph: the south-west and north-east corners. */
    static final String FROM_TO = "74.3,31.5;74.312,31.508";

    private NavigationTestSupport()
    {
    }

    static NavigationActivity launch(String locations) throws Exception
    {
        // The server has to be listening on its fixed port before the activity asks it for routes.
        LocalServer.start(LocalServer.PORT);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent intent = new Intent(app, NavigationActivity.class).putExtra("addresses", "Canal View Park;Jail Road Hospital").putExtra("locations", locations);
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        // Three seconds for the route answer to arrive and the overview to be drawn.
        run(3000);
        return activity;
    }

    /** Runs the main looper for that many milliseconds of clock and real time. */
    static void run(long millis) throws InterruptedException
    {
        // Works in 100 ms slices, so 150 runs 200 ms and 0 runs nothing. The real sleep lets
        // background threads, such as network calls, catch up with the looper clock.
        for (long waited = 0; waited < millis; waited += 100)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    /** A GPS fix at the point, reported through the platform location service. */
    static void fix(double lng, double lat) throws InterruptedException
    {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(lng);
        fix.setLatitude(lat);
        fix.setAccuracy(5);
        fix.setSpeed(10);
        fix.setTime(SystemClock.elapsedRealtime());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        // Each fix is followed by 1.5 s of looper time, so a drive lasts 1.5 s per fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Fixes every few metres along the lines between the corners, first to last. */
    static void drive(double[]... corners) throws InterruptedException
    {
        for (int c = 0; c + 1 < corners.length; c++)
        {
            double[] a = corners[c], b = corners[c + 1];
            // Converts degrees to metres at about 95 000 m per degree of longitude and 111 000 m
            // per degree of latitude, then takes one fix per 30 m, at least one. For example,
            // START to FIRST_TURN is 444 m, which gives 14 fixes.
            int steps = (int) Math.max(1, Math.hypot((b[0] - a[0]) * 95000, (b[1] - a[1]) * 111000) / 30);
            for (int i = 0; i < steps; i++)
            {
                // i stops short of steps, so b is not fed here. It is the first fix of the next
                // segment, or the closing fix below.
                fix(a[0] + (b[0] - a[0]) * i / steps, a[1] + (b[1] - a[1]) * i / steps);
            }
        }
        double[] last = corners[corners.length - 1];
        // The last corner is fixed exactly once. A single corner yields just this one fix.
        fix(last[0], last[1]);
    }

    /** A finger put down at the map point and lifted at the second one, through the activity's window. */
    static void touch(Activity activity, float x, float y, float toX, float toY)
    {
        int[] map = new int[2];
        // Map coordinates are offset by the map view's place in the window, because events go to
        // the decor view.
        activity.findViewById(R.id.mapView).getLocationInWindow(map);
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, map[0] + x, map[1] + y, 0));
        // Equal start and end points give a plain tap of down and up. Otherwise there are four
        // moves, 20 ms apart, before the up at 100 ms.
        for (int i = 1; i <= 4 && (toX != x || toY != y); i++)
        {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, map[0] + x + (toX - x) * i / 4, map[1] + y + (toY - y) * i / 4, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, map[0] + toX, map[1] + toY, 0));
    }
}
