/*
 * Checks that a ServiceComponent built from a FirebasePerformanceModule gives a ConfigManager
 * holding exactly the module's four inputs plus the shared ConfigResolver and SessionManager
 * instances. The component must also return that same manager on a second call. A separate test
 * shows that build() throws IllegalStateException when no module was set.
 */
package app.performance;

import static org.junit.Assert.assertSame;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clock.ClockSource;
import config.ProviderOfConfig;
import core.ConfigStore;
import perf.init.ConfigManager;
import v3.TurnItem;

/** The component builds one ConfigManager from the module it is given. */
@RunWith(RobolectricTestRunner.class)
public class ServiceComponentTest
{
    @Test public void theConfigManagerIsBuiltOnceFromTheModule()
    {
        ConfigStore app = new ConfigStore(RuntimeEnvironment.getApplication());
        // An anonymous ClockSource that overrides nothing is enough, because only its identity is
        // asserted.
        ClockSource installations = new ClockSource() { };
        ProviderOfConfig<RemoteConfigComponent> remoteConfig = RemoteConfigComponent::new;
        // The transport provider returns null; the test compares only the provider object, not
        // what it supplies.
        ProviderOfConfig<TurnItem> transport = () -> null;
        ServiceProvider component = ServiceComponent.builder().setModule(new FirebasePerformanceModule(app, installations, remoteConfig, transport)).build();

        ConfigManager manager = component.getConfigManager();

        assertSame(app, manager.app);
        assertSame(installations, manager.installations);
        assertSame(remoteConfig, manager.remoteConfig);
        assertSame(transport, manager.transport);
        assertSame(ConfigResolver.getInstance(), manager.configResolver);
        assertSame(SessionManager.getInstance(), manager.sessionManager);
        // A second getConfigManager call must give back the very same object, so the manager is
        // built once per component.
        assertSame(manager, component.getConfigManager());
    }

    @Test(expected = IllegalStateException.class)
    public void buildingWithoutAModuleFails()
    {
        ServiceComponent.builder().build();
    }
}
