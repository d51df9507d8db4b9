package app.navigation.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the navigation notification's Exit button: cancels the notification and hands
 * "action_exit_navigation" to the receiver that the running navigation screen registers.
 */
public class ExitNavigationReceiver2 extends BroadcastReceiver
{
    @Override public void onReceive(Context context, Intent intent)
    {
        // 10 is the id used when the intent has no notif_id extra.
        new NotificationHelper(context).cancelNotification(intent.getIntExtra("notif_id", 10));
        // setPackage keeps this broadcast within this app.
        context.sendBroadcast(new Intent("action_exit_navigation").setPackage(context.getPackageName()));
    }
}
