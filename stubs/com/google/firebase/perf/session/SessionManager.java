// Stand-in for Firebase (not served here): the performance SDK's session manager, one per process.
package com.google.firebase.perf.session;

public class SessionManager
{
    private static final SessionManager INSTANCE = new SessionManager();
    private boolean gaugeCollection;

    public static SessionManager getInstance()
    {
        return INSTANCE;
    }

    public void initializeGaugeCollection()
    {
        gaugeCollection = true;
    }

    public boolean isGaugeCollectionInitialized()
    {
        return gaugeCollection;
    }
}
