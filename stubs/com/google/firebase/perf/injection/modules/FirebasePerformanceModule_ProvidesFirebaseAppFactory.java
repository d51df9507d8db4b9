// Stand-in for Firebase (not served here): the provider of the module's providesFirebaseApp().
package com.google.firebase.perf.injection.modules;

import core.ConfigStore;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesFirebaseAppFactory
{
    private FirebasePerformanceModule_ProvidesFirebaseAppFactory()
    {
    }

    /**
     * get() passes a null from the module through; a Dagger factory throws instead.
     */
    public static Provider<ConfigStore> create(FirebasePerformanceModule module)
    {
        return module::providesFirebaseApp;
    }
}
