// Stand-in for Firebase (not served here): the provider of the module's providesFirebaseInstallations().
package com.google.firebase.perf.injection.modules;

import clock.ClockSource;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory
{
    private FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory()
    {
    }

    /**
     * get() passes a null from the module through; a Dagger factory throws instead.
     */
    public static Provider<ClockSource> create(FirebasePerformanceModule module)
    {
        return module::providesFirebaseInstallations;
    }
}
