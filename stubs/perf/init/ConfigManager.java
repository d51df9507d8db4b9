// Stand-in for Firebase (not served here): the performance object (FirebasePerformance), built from its seven
// dependencies.
package perf.init;

import clock.ClockSource;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import config.ProviderOfConfig;
import core.ConfigStore;
import v3.TurnItem;

public class ConfigManager
{
    public final ConfigStore app;
    public final ProviderOfConfig<RemoteConfigComponent> remoteConfig;
    public final ClockSource installations;
    public final ProviderOfConfig<TurnItem> transport;
    public final RemoteConfigManager remoteConfigManager;
    public final ConfigResolver configResolver;
    public final SessionManager sessionManager;

    ConfigManager(ConfigStore app, ProviderOfConfig<RemoteConfigComponent> remoteConfig, ClockSource installations, ProviderOfConfig<TurnItem> transport, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager)
    {
        this.app = app;
        this.remoteConfig = remoteConfig;
        this.installations = installations;
        this.transport = transport;
        this.remoteConfigManager = remoteConfigManager;
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }
}
