// Stand-in for Firebase (not served here): the performance SDK's cold-start callback, which makes sure the
// performance object (the ConfigManager) exists once the app starts.
package perf.init;

import com.google.firebase.perf.application.AppStateMonitor;

public class PerfStartupHandler implements AppStateMonitor.AppColdStartCallback
{
    @Override public void onAppColdStart()
    {
    }
}
