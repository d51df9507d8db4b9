package perf.init;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import core.ConfigStore;
import config.ProviderOfConfig;
import clock.ClockSource;
import v3.TurnItem;

import javax.inject.Provider;

public final class ConfigManagerFactory implements Provider<ConfigManager> {
    private final Provider<ConfigStore> contextProvider;
    private final Provider<ProviderOfConfig<RemoteConfigComponent>> remoteConfigProvider;
    private final Provider<ClockSource> sessionSettingsProvider;
    private final Provider<ProviderOfConfig<TurnItem>> installationsProvider;
    private final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private final Provider<ConfigResolver> perfConfigProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    public ConfigManagerFactory(Provider<ConfigStore> contextProvider, Provider<ProviderOfConfig<RemoteConfigComponent>> remoteConfigProvider, Provider<ClockSource> sessionSettingsProvider, Provider<ProviderOfConfig<TurnItem>> installationsProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<ConfigResolver> perfConfigProvider, Provider<SessionManager> sessionManagerProvider) {
        this.contextProvider = contextProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sessionSettingsProvider = sessionSettingsProvider;
        this.installationsProvider = installationsProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.perfConfigProvider = perfConfigProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * This is a static factory, the same as the constructor. The providers are stored and are not
     * resolved until get().
     */
    public static ConfigManagerFactory create(Provider<ConfigStore> contextProvider, Provider<ProviderOfConfig<RemoteConfigComponent>> remoteConfigProvider, Provider<ClockSource> sessionSettingsProvider, Provider<ProviderOfConfig<TurnItem>> installationsProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<ConfigResolver> perfConfigProvider, Provider<SessionManager> sessionManagerProvider) {
        return new ConfigManagerFactory(contextProvider, remoteConfigProvider, sessionSettingsProvider, installationsProvider, remoteConfigManagerProvider, perfConfigProvider, sessionManagerProvider);
    }

    /**
     * Arguments go to ConfigManager in the order the fields are declared. Keep this order in
     * create, the constructor and get() the same, since several parameters could be swapped
     * without a compile error.
     */
    public static ConfigManager newInstance(ConfigStore context, ProviderOfConfig<RemoteConfigComponent> remoteConfigProvider, ClockSource sessionSettingsProvider, ProviderOfConfig<TurnItem> installationsProvider, RemoteConfigManager remoteConfigManagerProvider, ConfigResolver perfConfigProvider, SessionManager sessionManagerProvider) {
        return new ConfigManager(context, remoteConfigProvider, sessionSettingsProvider, installationsProvider, remoteConfigManagerProvider, perfConfigProvider, sessionManagerProvider);
    }

    /**
     * Every call resolves all seven providers again and builds a new ConfigManager, so nothing is
     * shared between calls unless a provider returns the same instance.
     */
    @Override
    public ConfigManager get() {
        return newInstance(contextProvider.get(), remoteConfigProvider.get(), sessionSettingsProvider.get(), installationsProvider.get(), remoteConfigManagerProvider.get(), perfConfigProvider.get(), sessionManagerProvider.get());
    }
}
