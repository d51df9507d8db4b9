// Stand-in for Firebase (not served here): the module that provides the performance object's dependencies.
package com.google.firebase.perf.injection.modules;

import clock.ClockSource;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import config.ProviderOfConfig;
import core.ConfigStore;
import v3.TurnItem;

public class FirebasePerformanceModule
{
    private final ConfigStore app;
    private final ClockSource installations;
    private final ProviderOfConfig<RemoteConfigComponent> remoteConfig;
    private final ProviderOfConfig<TurnItem> transport;

    public FirebasePerformanceModule(ConfigStore app, ClockSource installations, ProviderOfConfig<RemoteConfigComponent> remoteConfig, ProviderOfConfig<TurnItem> transport)
    {
        this.app = app;
        this.installations = installations;
        this.remoteConfig = remoteConfig;
        this.transport = transport;
    }

    ConfigStore providesFirebaseApp()
    {
        return app;
    }

    ClockSource providesFirebaseInstallations()
    {
        return installations;
    }

    ProviderOfConfig<RemoteConfigComponent> providesRemoteConfigComponent()
    {
        return remoteConfig;
    }

    ProviderOfConfig<TurnItem> providesTransportFactoryProvider()
    {
        return transport;
    }

    RemoteConfigManager providesRemoteConfigManager()
    {
        return RemoteConfigManager.getInstance();
    }

    ConfigResolver providesConfigResolver()
    {
        return ConfigResolver.getInstance();
    }

    SessionManager providesSessionManager()
    {
        return SessionManager.getInstance();
    }
}
