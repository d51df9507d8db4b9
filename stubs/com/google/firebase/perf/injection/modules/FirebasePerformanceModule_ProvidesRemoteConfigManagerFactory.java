// Stand-in for Firebase (not served here): the provider of the module's providesRemoteConfigManager().
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.config.RemoteConfigManager;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory
{
    private FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory()
    {
    }

    /**
     * get() passes a null from the module through; a Dagger factory throws instead.
     */
    public static Provider<RemoteConfigManager> create(FirebasePerformanceModule module)
    {
        return module::providesRemoteConfigManager;
    }
}
