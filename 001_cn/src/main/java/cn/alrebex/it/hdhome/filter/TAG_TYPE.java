/*
 * Phases that OptimizationTag.log measures, each tied to its own start time.
 */
package cn.alrebex.it.hdhome.filter;

public enum TAG_TYPE {
    APP_START_PERFORMANCE,
    WEB_PAGE_PERFORMANCE,
    AUDIO_PAGE_PERFORMANCE,
    HOME_LOGIN_PERFORMANCE,
    APP_INIT_PERFORMANCE
}
