/*
 * Connects performance monitoring to the app at construction. The ConfigStore's application
 * context goes to the config resolver, and the app state monitor registers lifecycle callbacks and
 * a cold-start handler before gauge collection is initialized.
 */
package perf.init;

import android.content.Context;

import core.StartupTime;
import core.ConfigStore;

import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

/**
 * The app start trace is set up and run on backgroundExecutor only when startupTime is
 * non-null. Gauge collection starts either way.
 */
public class PerfInitializer {
    public PerfInitializer(ConfigStore app, StartupTime startupTime, Executor backgroundExecutor) {
        Context appContext = app.getContext();
        // The resolver receives the application context before any monitor is registered.
        ConfigResolver.getInstance().setApplicationContext(appContext);
        AppStateMonitor stateMonitor = AppStateMonitor.getInstance();
        stateMonitor.registerActivityLifecycleCallbacks(appContext);
        stateMonitor.registerForAppColdStart(new PerfStartupHandler());
        if (startupTime != null) {
            AppStartTrace appStartTrace = AppStartTrace.getInstance();
            appStartTrace.registerActivityLifecycleCallbacks(appContext);
            backgroundExecutor.execute(new AppStartTrace.StartFromBackgroundRunnable(appStartTrace));
        }

        SessionManager.getInstance().initializeGaugeCollection();
    }
}
