/*
 * Holds the ObjectBox Gradle plugin's name, its plugin version and its runtime version; the
 * private constructor blocks instantiation.
 */
package io.objectbox;

public final class GradlePluginBuildConfig {
  public static final String NAME = "objectbox-gradle-plugin";
  public static final String VERSION = "2.3.4";
  public static final String VERSION_RUNTIME = "2.3.4";

  private GradlePluginBuildConfig() {}
}
