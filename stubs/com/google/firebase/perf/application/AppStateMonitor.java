// Stand-in for Firebase (not served here): the monitor of the app's activities, one per process, which calls its
// cold-start callbacks on the first activity.
package com.google.firebase.perf.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppStateMonitor implements Application.ActivityLifecycleCallbacks
{
    public interface AppColdStartCallback
    {
        void onAppColdStart();
    }

    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private final List<AppColdStartCallback> coldStartCallbacks = new ArrayList<>();
    private boolean registered;
    private boolean started;

    public static AppStateMonitor getInstance()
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

    public synchronized void registerForAppColdStart(AppColdStartCallback callback)
    {
        coldStartCallbacks.add(callback);
    }

    /**
     * Cold-start callbacks fire when the first activity is created; the real monitor fires them
     * when the first activity resumes.
     */
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState)
    {
        if (!started)
        {
            started = true;
            coldStartCallbacks.forEach(AppColdStartCallback::onAppColdStart);
        }
    }

    @Override public void onActivityStarted(Activity activity)
    {
    }

    /**
     * Empty here; the real monitor uses resumes to track foreground state.
     */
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
