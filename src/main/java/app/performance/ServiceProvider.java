/*
 * Exposes the config manager built by the implementing component.
 */
package app.performance;

import perf.init.ConfigManager;

public interface ServiceProvider {

  ConfigManager getConfigManager();

}
