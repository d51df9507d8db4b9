// Stand-in for Firebase (not served here): the app-start trace, one per process; it notes the first activity's
// creation and, run from the background, that the app started there.
package com.google.firebase.perf.metrics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

public class AppStartTrace implements Application.ActivityLifecycleCallbacks
{
    private static final AppStartTrace INSTANCE = new AppStartTrace();
    private boolean registered;
    private long firstActivityCreated = -1;
    private boolean startedFromBackground;

    public static AppStartTrace getInstance()
    {
        return INSTANCE;
    }

    public synchronized void registerActivityLifecycleCallbacks(Context context)
    {
        if (!registered && context.getApplicationContext() instanceof Application)
        {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    /** Marks the start as one from the background when no activity was created before it ran. */
    public static class StartFromBackgroundRunnable implements Runnable
    {
        private final AppStartTrace trace;

        public StartFromBackgroundRunnable(AppStartTrace trace)
        {
            this.trace = trace;
        }

        @Override public void run()
        {
            if (trace.firstActivityCreated < 0)
            {
                trace.startedFromBackground = true;
            }
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        if (firstActivityCreated < 0)
        {
            firstActivityCreated = SystemClock.elapsedRealtime();
        }
    }

    @Override public void onActivityStarted(Activity activity)
    {
    }

    @Override public void onActivityResumed(Activity activity)
    {
    }

    @Override public void onActivityPaused(Activity activity)
    {
    }

    @Override public void onActivityStopped(Activity activity)
    {
    }

    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState)
    {
    }

    @Override public void onActivityDestroyed(Activity activity)
    {
    }
}
