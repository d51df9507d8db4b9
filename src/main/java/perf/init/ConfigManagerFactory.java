package perf.init;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

import core.ConfigStore;
import config.ProviderOfConfig;
import clock.ClockSource;
import v3.TurnItem;

public final class ConfigManagerFactory implements inject.Provider<ConfigManager> {
    private final inject.Provider<ConfigStore> contextProvider;
    private final inject.Provider<ProviderOfConfig<c_2>> remoteConfigProvider;
    private final inject.Provider<ClockSource> sessionSettingsProvider;
    private final inject.Provider<ProviderOfConfig<TurnItem>> installationsProvider;
    private final inject.Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private final inject.Provider<com.google.firebase.perf.config.a_2> perfConfigProvider;
    private final inject.Provider<SessionManager> sessionManagerProvider;

    public ConfigManagerFactory(inject.Provider<ConfigStore> contextProvider, inject.Provider<ProviderOfConfig<c_2>> remoteConfigProvider, inject.Provider<ClockSource> sessionSettingsProvider, inject.Provider<ProviderOfConfig<TurnItem>> installationsProvider, inject.Provider<RemoteConfigManager> remoteConfigManagerProvider, inject.Provider<com.google.firebase.perf.config.a_2> perfConfigProvider, inject.Provider<SessionManager> sessionManagerProvider) {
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
    public static ConfigManagerFactory create(inject.Provider<ConfigStore> contextProvider, inject.Provider<ProviderOfConfig<c_2>> remoteConfigProvider, inject.Provider<ClockSource> sessionSettingsProvider, inject.Provider<ProviderOfConfig<TurnItem>> installationsProvider, inject.Provider<RemoteConfigManager> remoteConfigManagerProvider, inject.Provider<com.google.firebase.perf.config.a_2> perfConfigProvider, inject.Provider<SessionManager> sessionManagerProvider) {
        return new ConfigManagerFactory(contextProvider, remoteConfigProvider, sessionSettingsProvider, installationsProvider, remoteConfigManagerProvider, perfConfigProvider, sessionManagerProvider);
    }

    /**
     * Arguments go to ConfigManager in the order the fields are declared. Keep this order in
     * create, the constructor and get() the same, since several parameters could be swapped
     * without a compile error.
     */
    public static ConfigManager newInstance(ConfigStore context, ProviderOfConfig<c_2> remoteConfigProvider, ClockSource sessionSettingsProvider, ProviderOfConfig<TurnItem> installationsProvider, RemoteConfigManager remoteConfigManagerProvider, com.google.firebase.perf.config.a_2 perfConfigProvider, SessionManager sessionManagerProvider) {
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
