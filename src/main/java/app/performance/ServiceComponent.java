/*
 * Dagger-style component that builds a performance config manager from the providers of a Firebase
 * Performance module. Callers get a builder, must pass a non-null module through setModule, and
 * then call build. The constructor runs initialize, which creates one factory provider for each
 * module binding and feeds all seven into the config manager factory. getConfigManager then reads
 * the resulting provider.
 */
package app.performance;

import clock.ClockSource;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesConfigResolverFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseAppFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesSessionManagerFactory;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import config.ProviderOfConfig;
import core.ConfigStore;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import perf.init.ConfigManager;
import perf.init.ConfigManagerFactory;

import v3.TurnItem;

public final class ServiceComponent implements  ServiceProvider {
  /**
   * Each provider field is assigned once in initialize from the module and is not changed
   * afterwards.
   */
  private Provider<ConfigStore> appProvider;

  private Provider<ProviderOfConfig<RemoteConfigComponent>> remoteConfigProvider;

  private Provider<ClockSource> installationsProvider;

  private Provider<ProviderOfConfig<TurnItem>> transportProvider;

  private Provider<RemoteConfigManager> remoteConfigManagerProvider;

  private Provider<ConfigResolver> configResolverProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<ConfigManager> configManagerProvider;

  /**
   * Private, so instances come only from the builder, which has already checked the module.
   */
  private ServiceComponent(FirebasePerformanceModule appModule) {

    initialize(appModule);

  }

  public static ServiceComponentBuilder builder() {
    return new ServiceComponentBuilder();
  }

  /**
   * The seven module providers must be assigned before the last step, because the config manager
   * factory receives them as arguments.
   */
  private void initialize(final FirebasePerformanceModule appModule) {
    this.appProvider = FirebasePerformanceModule_ProvidesFirebaseAppFactory.create(appModule);
    this.remoteConfigProvider = FirebasePerformanceModule_ProvidesRemoteConfigComponentFactory.create(appModule);
    this.installationsProvider = FirebasePerformanceModule_ProvidesFirebaseInstallationsFactory.create(appModule);
    this.transportProvider = FirebasePerformanceModule_ProvidesTransportFactoryProviderFactory.create(appModule);
    this.remoteConfigManagerProvider = FirebasePerformanceModule_ProvidesRemoteConfigManagerFactory.create(appModule);
    this.configResolverProvider = FirebasePerformanceModule_ProvidesConfigResolverFactory.create(appModule);
    this.sessionManagerProvider = FirebasePerformanceModule_ProvidesSessionManagerFactory.create(appModule);
    // The config manager provider is wrapped by DoubleCheck.provider, so get() may hand back one shared
    // instance rather than building a new one per call.
    this.configManagerProvider = DoubleCheck.provider( ConfigManagerFactory.create(appProvider, remoteConfigProvider, installationsProvider, transportProvider, remoteConfigManagerProvider, configResolverProvider, sessionManagerProvider));
  }

  @Override
  public ConfigManager getConfigManager() {
    // Delegates to the wrapped provider on every call.
    return configManagerProvider.get();
  }

  public static final class ServiceComponentBuilder {
    private FirebasePerformanceModule module;

    private ServiceComponentBuilder() {
    }

    public ServiceProvider build() {
      // Building fails here if setModule was never called, before any provider is created.
      Preconditions.checkBuilderRequirement(module, FirebasePerformanceModule.class);
      return new ServiceComponent(module);
    }

    public ServiceComponentBuilder setModule(FirebasePerformanceModule module) {
      // The module passes through Preconditions.checkNotNull before it is stored, so a null argument is checked
      // here.
      this.module = Preconditions.checkNotNull(module);
      // Returns the same builder so setModule and build can be chained.
      return this;
    }
  }
}
