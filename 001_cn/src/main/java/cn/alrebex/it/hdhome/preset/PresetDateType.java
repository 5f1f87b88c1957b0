/*
 * Kinds of preset data, each selecting a loader from PresetLoaderFactory.
 */
package cn.alrebex.it.hdhome.preset;

public enum PresetDateType {

    CATEGORY, PRODUCT, BRAND, WEBAPP
}
