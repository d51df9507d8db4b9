// Stand-in for Firebase (not served here): the provider of the module's providesTransportFactoryProvider().
package com.google.firebase.perf.injection.modules;

import config.ProviderOfConfig;
import v3.TurnItem;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory
{
    private FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory()
    {
    }

    /**
     * get() passes a null from the module through; a Dagger factory throws instead.
     */
    public static Provider<ProviderOfConfig<TurnItem>> create(FirebasePerformanceModule module)
    {
        return module::providesTransportFactoryProvider;
    }
}
