package perf.init;

import android.content.Context;

import core.StartupTime;
import core.ConfigStore;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.session.SessionManager;

import java.util.concurrent.Executor;

/**
 * The app start trace is set up and run on backgroundExecutor only when startupTimeProvider is
 * non-null. Gauge collection starts either way.
 */
public class PerfInitializer {
    public PerfInitializer(ConfigStore context, StartupTime startupTimeProvider, Executor backgroundExecutor) {
        Context appContext = context.getContext();
        com.google.firebase.perf.config.a_2.g().O(appContext);
        com.google.firebase.perf.application.a_2 stateMonitor = com.google.firebase.perf.application.a_2.b();
        stateMonitor.i(appContext);
        stateMonitor.j(new PerfStartupHandler());
        if (startupTimeProvider != null) {
            AppStartTrace appStartTrace = AppStartTrace.q();
            appStartTrace.B(appContext);
            backgroundExecutor.execute(new AppStartTrace.c_2(appStartTrace));
        }

        SessionManager.getInstance().initializeGaugeCollection();
    }
}
