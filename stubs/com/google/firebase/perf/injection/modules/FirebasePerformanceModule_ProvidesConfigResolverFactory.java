// Stand-in for Firebase (not served here): the provider of the module's providesConfigResolver().
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.config.ConfigResolver;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesConfigResolverFactory
{
    private FirebasePerformanceModule_ProvidesConfigResolverFactory()
    {
    }

    /**
     * get() passes a null from the module through; a Dagger factory throws instead.
     */
    public static Provider<ConfigResolver> create(FirebasePerformanceModule module)
    {
        return module::providesConfigResolver;
    }
}
