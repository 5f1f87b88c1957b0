/*
 * String values that BaseFilter compares filter_type against to choose the app-version or
 * build-type hook.
 */
package cn.alrebex.it.hdhome.filter.config;

public class FilterConfig {
    public static final String FILTER_STRATEGY = "filter_strategy";
    public static final String BUILD_TYPE = "build_type";
    public static final String APP_VERSION = "app_version";

}
