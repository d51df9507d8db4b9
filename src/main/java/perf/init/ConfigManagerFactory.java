/*
 * Builds ConfigManager instances through dependency injection. The factory holds seven providers.
 * Each get() asks every provider for a value and passes the values to newInstance in constructor
 * order, so each call makes a new ConfigManager and nothing is cached. create is a static form of
 * the constructor, and newInstance builds a ConfigManager directly from values that are already
 * resolved.
 */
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
    private final Provider<ConfigStore> appProvider;
    private final Provider<ProviderOfConfig<RemoteConfigComponent>> remoteConfigProvider;
    private final Provider<ClockSource> installationsProvider;
    private final Provider<ProviderOfConfig<TurnItem>> transportProvider;
    private final Provider<RemoteConfigManager> remoteConfigManagerProvider;
    private final Provider<ConfigResolver> configResolverProvider;
    private final Provider<SessionManager> sessionManagerProvider;

    /**
     * The providers are only stored; none of them is called until get().
     */
    public ConfigManagerFactory(Provider<ConfigStore> appProvider, Provider<ProviderOfConfig<RemoteConfigComponent>> remoteConfigProvider, Provider<ClockSource> installationsProvider, Provider<ProviderOfConfig<TurnItem>> transportProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<ConfigResolver> configResolverProvider, Provider<SessionManager> sessionManagerProvider) {
        this.appProvider = appProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.installationsProvider = installationsProvider;
        this.transportProvider = transportProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.configResolverProvider = configResolverProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Returns a new factory over the given providers without calling any of them.
     */
    public static ConfigManagerFactory create(Provider<ConfigStore> appProvider, Provider<ProviderOfConfig<RemoteConfigComponent>> remoteConfigProvider, Provider<ClockSource> installationsProvider, Provider<ProviderOfConfig<TurnItem>> transportProvider, Provider<RemoteConfigManager> remoteConfigManagerProvider, Provider<ConfigResolver> configResolverProvider, Provider<SessionManager> sessionManagerProvider) {
        return new ConfigManagerFactory(appProvider, remoteConfigProvider, installationsProvider, transportProvider, remoteConfigManagerProvider, configResolverProvider, sessionManagerProvider);
    }

    /**
     * Arguments go to the ConfigManager constructor in the same order, with no checks here.
     */
    public static ConfigManager newInstance(ConfigStore app, ProviderOfConfig<RemoteConfigComponent> remoteConfigProvider, ClockSource installations, ProviderOfConfig<TurnItem> transportProvider, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        return new ConfigManager(app, remoteConfigProvider, installations, transportProvider, remoteConfigManager, configResolver, sessionManager);
    }

    @Override
    public ConfigManager get() {
        // Providers are called in field order on every call, so each ConfigManager gets whatever
        // the providers return at that moment.
        return newInstance(appProvider.get(), remoteConfigProvider.get(), installationsProvider.get(), transportProvider.get(), remoteConfigManagerProvider.get(), configResolverProvider.get(), sessionManagerProvider.get());
    }
}
