// Stand-in for Firebase (not served here): the provider of the module's providesSessionManager().
package com.google.firebase.perf.injection.modules;

import com.google.firebase.perf.session.SessionManager;
import javax.inject.Provider;

public final class FirebasePerformanceModule_ProvidesSessionManagerFactory
{
    private FirebasePerformanceModule_ProvidesSessionManagerFactory()
    {
    }

    /**
     * get() passes a null from the module through; a Dagger factory throws instead.
     */
    public static Provider<SessionManager> create(FirebasePerformanceModule module)
    {
        return module::providesSessionManager;
    }
}
