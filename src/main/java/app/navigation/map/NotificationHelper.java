/*
 * Creates either the general or the navigation notification channel, depending on which
 * constructor is used. It then posts navigation notifications with an exit button that broadcasts
 * to ExitNavigationReceiver2. Notifications always target the navigation channel, so on API 26+
 * that channel has to be created before showNavigationNotification can display anything. The
 * string id passed to show becomes the int notification id. It is reused for the exit broadcast
 * and for cancelNotification.
 */
package app.navigation.map;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.telvino.R;

public class NotificationHelper {

    private final Context context;

    /**
     * This overload creates only the general channel.
     */
    public NotificationHelper(Context context) {
        this.context = context;
        createGeneralChannel();
    }

    /**
     * Construct a new instance of {@link NotificationHelper} used to create the Navigation Notification Channel
     *
     * @param context A valid {@link Context}
     */
    public NotificationHelper(Context context, boolean isNavigation) {
        // The boolean is not read; calling this overload is what creates the navigation channel.
        this.context = context;
        createNavigationChannel();
    }

    /* Methods */

    private void createGeneralChannel() {
        // Notification channels exist only from API 26 (O); earlier versions return.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Default importance, a green light and no vibration; private lock-screen visibility hides
        // the content on a secure lock screen.
        NotificationChannel channel = new NotificationChannel("com.tpl.tplmaps.GENERAL", "GENERAL CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(false);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    /**
     * Takes the same int id that showNavigationNotification parsed from its string id.
     */
    public void cancelNotification(int id) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

    /**
     * Sets up the Navigation Notification Channel for API 26+
     */
    public void createNavigationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        // The channel has no sound, lights or vibration and shows fully on the lock screen. On API
        // 26+ these channel settings apply instead of the sound and vibrate values set on the
        // builder.
        NotificationChannel channel = new NotificationChannel("com.tpl.tplmaps.NAVIGATION", "NAVIGATION CHANNEL", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setSound(null, null);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    public void showNavigationNotification(String title, String description, PendingIntent pendingIntent, int smallIcon
            , boolean ongoing, boolean autoCancel, String id, Uri soundUri, String channelName) {
        // Nothing is posted unless both title and description pass StringUtils.hasText. id must be
        // a decimal integer string: it is parsed several times, and a non-numeric value throws
        // NumberFormatException.
        if (!StringUtils.hasText(title) || !StringUtils.hasText(description)) {
            return;
        }

        // A null sound falls back to the default notification tone.
        if (soundUri == null) {
            soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }

        // -1 selects the app's default small icon.
        int iconResource = smallIcon == -1 ? R.drawable.ic_notification_icon : smallIcon;


        // Exit Intent
        Intent notifExitButtonIntent = new Intent(context, ExitNavigationReceiver2.class);
        notifExitButtonIntent.setAction("action_exit_navigation_notification");
        // The receiver gets the id so it can cancel this notification.
        notifExitButtonIntent.putExtra("notif_id", Integer.parseInt(id));
        // The notification id is the request code, so each notification's button keeps its own id.
        PendingIntent piNotifExitIntent = PendingIntent.getBroadcast(context, Integer.parseInt(id), notifExitButtonIntent, PendingIntent.FLAG_MUTABLE);

        // Notification Builder
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "com.tpl.tplmaps.NAVIGATION")
                        .setSmallIcon(iconResource)
                        .setColor(ContextCompat.getColor(context, R.color.app_color_greenish))
                        .setContentTitle(title)
                        .setContentText(description)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(description))
                        .setOngoing(ongoing)
                        .setOnlyAlertOnce(true)
                        .setSubText(channelName)
                        .setAutoCancel(autoCancel)
                        .setVibrate(new long[]{0})
                        .setSound(soundUri)
                        .addAction(R.drawable.ic_clear_black, context.getString(R.string.exit_navigation),
                                piNotifExitIntent)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Posting again with the same id replaces the shown notification, and setOnlyAlertOnce
            // keeps those updates from alerting again.
            notificationManager.notify(Integer.parseInt(id), notificationBuilder.build());
        }
    }
}
