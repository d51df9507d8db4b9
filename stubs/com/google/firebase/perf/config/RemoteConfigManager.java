// Stand-in for Firebase (not served here): the performance SDK's remote config manager, one per process.
package com.google.firebase.perf.config;

public class RemoteConfigManager
{
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance()
    {
        return INSTANCE;
    }
}
