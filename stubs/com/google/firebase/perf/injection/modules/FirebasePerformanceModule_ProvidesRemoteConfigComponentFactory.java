// Stand-in for Firebase (not served here): the provider of the module's providesRemoteConfigComponent().
package com.google.firebase.perf.injection.modules;

import com.google.firebase.remoteconfig.RemoteConfigComponent;
import config.ProviderOfConfig;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory
{
    private FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory()
    {
    }

    /**
     * get() passes a null from the module through; a Dagger factory throws instead.
     */
    public static Provider<ProviderOfConfig<RemoteConfigComponent>> create(FirebasePerformanceModule module)
    {
        return module::providesRemoteConfigComponent;
    }
}
