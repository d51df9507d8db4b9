package app.performance;

import c9.g_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

import ja.e_2;

import ua.d_2;
import ua.f_2;
import ua.h_2;

import v3.i_2;

/**
 * Holds one provider per dependency of the config manager, all read from the single module handed
 * to the builder.
 */
public final class ServiceComponent implements  ServiceProvider {
  private zd.a_2<g_2> configProvider;

  private zd.a_2<ia.b_2<c_2>> remoteConfigProvider;

  private zd.a_2<e_2> clockProvider;

  private zd.a_2<ia.b_2<i_2>> remoteConfigSourceProvider;

  private zd.a_2<RemoteConfigManager> remoteConfigManagerProvider;

  private zd.a_2<com.google.firebase.perf.config.a_2> perfConfigProvider;

  private zd.a_2<SessionManager> moduleBridge;

  private zd.a_2<sa.e_2> configManagerProvider;

  private ServiceComponent(ua.a_2 appModule) {

    initialize(appModule);

  }

  public static ServiceComponentBuilder builder() {
    return new ServiceComponentBuilder();
  }

  private void initialize(final ua.a_2 appModule) {
    this.configProvider = ua.c_2.a(appModule);
    this.remoteConfigProvider = ua.e_2.a(appModule);
    this.clockProvider = d_2.a(appModule);
    this.remoteConfigSourceProvider = h_2.a(appModule);
    this.remoteConfigManagerProvider = f_2.a(appModule);
    this.perfConfigProvider = ua.b_2.a(appModule);
    this.moduleBridge = ua.g_2.a(appModule);
    // The config manager provider is wrapped by sd.a_2.a, so get() may hand back one shared
    // instance rather than building a new one per call.
    this.configManagerProvider = sd.a_2.a( sa.g_2.a(configProvider, remoteConfigProvider, clockProvider, remoteConfigSourceProvider, remoteConfigManagerProvider, perfConfigProvider, moduleBridge));
  }

  @Override
  public sa.e_2 getConfigManager() {
    return configManagerProvider.get();
  }

  public static final class ServiceComponentBuilder {
    private ua.a_2 module;

    private ServiceComponentBuilder() {
    }

    /**
     * Checks that setModule ran first; build() cannot supply a default module.
     */
    public ServiceProvider build() {
      sd.b_2.a(module, ua.a_2.class);
      return new ServiceComponent(module);
    }

    public ServiceComponentBuilder setModule(ua.a_2 module) {
      // The module passes through sd.b_2.b before it is stored, so a null argument is checked
      // here.
      this.module = sd.b_2.b(module);
      return this;
    }
  }
}
