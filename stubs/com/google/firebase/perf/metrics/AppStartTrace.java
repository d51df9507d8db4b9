// Stand-in for Firebase (not served here): the app-start trace, one per process; it keeps the
// application context it is registered with, and its background runnable has nothing to record.
package com.google.firebase.perf.metrics;

import android.content.Context;

public class AppStartTrace
{
    private static final AppStartTrace INSTANCE = new AppStartTrace();
    private Context applicationContext;

    public static AppStartTrace getInstance()
    {
        return INSTANCE;
    }

    /**
     * Only keeps the context; Firebase also registers the activity lifecycle callbacks.
     */
    public void registerActivityLifecycleCallbacks(Context context)
    {
        applicationContext = context.getApplicationContext();
    }

    public static class StartFromBackgroundRunnable implements Runnable
    {
        public StartFromBackgroundRunnable(AppStartTrace trace)
        {
        }

        @Override public void run()
        {
        }
    }
}
