/*
 * Runs the app once as a scripted session rather than as an assertion test. It launches
 * NavigationActivity against the local server and calls print at each moment: after the overview,
 * and after each fed position when positions are given. Finally screenshot writes the window to a
 * file. run advances the main looper together with real time, so work on the looper and on other
 * threads can both progress. print keeps a running count of spoken lines in a static field, so
 * each moment lists only the speech that is new since the last one.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telvino.R;
import com.zenvinex.ui.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import server.LocalServer;

/**
 * The start: runs NavigationActivity under Robolectric with the extras given as system properties
 * addresses ("From;To") and locations ("lng,lat;lng,lat"), against the local server, and prints
 * what the screen shows. With positions (a file of "lng,lat" lines), it then presses Navigate and
 * feeds one fix per 1.5 s of time through the platform location service. It writes the window to
 * the PNG named by screenshot (default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart
{
    @Test public void start() throws Exception
    {
        LocalServer.start(LocalServer.PORT);
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions are granted before the activity is built.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The system properties override the intent extras; otherwise FROM_TO's names and corners
        // are used.
        Intent intent = new Intent(app, NavigationActivity.class)
                .putExtra("addresses", System.getProperty("addresses", "Canal View Park;Jail Road Hospital"))
                .putExtra("locations", System.getProperty("locations", "74.3,31.5;74.312,31.508"));
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        // Four seconds let the route request return before the overview is printed.
        run(Duration.ofSeconds(4));
        print(activity, "overview");

        String positions = System.getProperty("positions");
        if (positions != null && !positions.isEmpty())
        {
            View navigate = activity.findViewById(R.id.fabNavigate);
            navigate.performClick();
            run(Duration.ofSeconds(1));
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            int step = 0;
            for (String line : Files.readAllLines(Paths.get(positions)))
            {
                // Blank lines are skipped. Once the activity is finishing, the remaining lines are
                // skipped rather than breaking out, so the loop still reads to the end of the
                // file.
                if (line.isBlank() || activity.isFinishing())
                {
                    continue;
                }
                // Each line must be "lng,lat". Anything else throws here and stops the run before
                // the screenshot.
                String[] lngLat = line.trim().split(",");
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLongitude(Double.parseDouble(lngLat[0]));
                fix.setLatitude(Double.parseDouble(lngLat[1]));
                fix.setAccuracy(5);
                fix.setSpeed(10);
                // The fix times come from SystemClock, as in NavigationTestSupport.fix, so each
                // fix is newer than the last.
                fix.setTime(SystemClock.elapsedRealtime());
                fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                shadowOf(manager).simulateLocation(fix);
                // 1.5 s per fix, the same spacing the tests' drive helper uses.
                run(Duration.ofMillis(1500));
                print(activity, "fix " + (++step) + " " + line.trim());
            }
        }
        screenshot(activity, System.getProperty("screenshot", "target/screen.png"));
    }

    /**
     * Runs rounds of 100 ms of looper time, each followed by 100 ms of real sleep. A duration that
     * is not a multiple of 100 ms rounds up; for example, 1450 ms gives 15 rounds. The final idle
     * runs anything already due.
     */
    private static void run(Duration duration) throws InterruptedException
    {
        for (long waited = 0; waited < duration.toMillis(); waited += 100)
        {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Number of spoken lines already printed. It is static, so it carries across calls to print
     * within one run.
     */
    private static int spokenShown;

    private static void print(Activity activity, String moment)
    {
        // Marks moments reached after the activity has started finishing.
        System.out.println("=== " + moment + (activity.isFinishing() ? " (activity finished)" : ""));
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("screen:" + texts);
        // Once any toast has been shown, every later moment prints the latest toast again.
        List<android.widget.Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        if (!toasts.isEmpty())
        {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
        {
            StringBuilder dialogTexts = new StringBuilder();
            collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("dialog:" + dialogTexts);
        }
        if (ShadowTextToSpeech.getLastTextToSpeechInstance() != null)
        {
            List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
            // Only speech added since the previous print is listed.
            spoken.subList(spokenShown, spoken.size()).forEach(text -> System.out.println("spoken: " + text));
            spokenShown = spoken.size();
        }
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications())
        {
            System.out.println("notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
    }

    /**
     * Walks the view tree depth first, in child order, appending the text of each TextView that
     * has any.
     */
    private static void collectTexts(View view, StringBuilder out)
    {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
        {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void screenshot(Activity activity, String path) throws Exception
    {
        View root = activity.getWindow().getDecorView();
        // The sizes are floored at 1, because Bitmap.createBitmap rejects zero width or height
        // before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path))
        {
            // PNG is lossless, so the quality argument does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window written to " + path);
    }
}
