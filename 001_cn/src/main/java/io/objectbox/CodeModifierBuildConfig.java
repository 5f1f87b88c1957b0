/*
 * Holds the ObjectBox code modifier's name and version; the private constructor blocks
 * instantiation.
 */
package io.objectbox;

public final class CodeModifierBuildConfig {
  public static final String NAME = "objectbox-code-modifier";
  public static final String VERSION = "2.3.4";

  private CodeModifierBuildConfig() {}
}
