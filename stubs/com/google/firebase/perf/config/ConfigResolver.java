// Stand-in for Firebase (not served here): the performance SDK's config resolver, one per process, which keeps the
// application context.
package com.google.firebase.perf.config;

import android.content.Context;

public class ConfigResolver
{
    private static final ConfigResolver INSTANCE = new ConfigResolver();
    private Context applicationContext;

    public static ConfigResolver getInstance()
    {
        return INSTANCE;
    }

    public void setApplicationContext(Context context)
    {
        applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext()
    {
        return applicationContext;
    }
}
