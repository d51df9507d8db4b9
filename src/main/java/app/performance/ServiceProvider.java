package app.performance;

import sa.e_2;

public interface ServiceProvider {

  /**
   * Returns the config manager built by the component that implements this.
   */
  e_2 getConfigManager();

}
