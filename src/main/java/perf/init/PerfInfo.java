package perf.init;

/**
 * Constants with information about Perf.
 *
 */
public final class PerfInfo {

  /**
   * Default enabled state.
   */
  public static final Boolean defaultEnabled = false;

  /**
   * The version of this release.
   */
  public static final String version = "20.5.2";

  /**
   * Transport destination name.
   */
  public static final String transportName = "FIREPERF";
}
