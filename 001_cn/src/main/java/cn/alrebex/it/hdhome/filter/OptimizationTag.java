/*
 * Records start times for several startup and page-load phases and logs the elapsed milliseconds
 * when log is called with the matching TAG_TYPE. A caller sets a start time first, then calls log;
 * log reads the start without clearing it, so repeated calls all measure from the same start.
 */
package cn.alrebex.it.hdhome.filter;

import cn.alrebex.it.logger.BHLog;

public class OptimizationTag {
    private final String TAG = OptimizationTag.class.getSimpleName();
    private long app_start;
    private long web_page_start;
    private long audio_page_start;
    private long home_login_start;
    private boolean hasAppStartLogged = false;

    private OptimizationTag() {
    }

    public static OptimizationTag getInstance() {
        return Holder.tag;
    }

    public String getTAG() {
        return TAG;
    }

    public void setApp_start(long app_start) {
        this.app_start = app_start;
    }

    public void setWeb_page_start(long web_page_start) {
        this.web_page_start = web_page_start;
    }

    public void setAudio_page_start(long audio_page_start) {
        this.audio_page_start = audio_page_start;
    }

    public void setHome_login_start(long home_login_start) {
        this.home_login_start = home_login_start;
    }

    /**
     * A start that was never set is 0, so the logged value is then the current epoch time.
     * APP_START is reported at most once per instance, guarded by hasAppStartLogged, while
     * APP_INIT measures from the same app_start on every call.
     */
    public void log(TAG_TYPE pageType) {
        long cast_time = 0L;
        switch (pageType) {
            case WEB_PAGE_PERFORMANCE:
                cast_time = System.currentTimeMillis() - web_page_start;
                break;
            case APP_START_PERFORMANCE:
                if (!hasAppStartLogged) {
                    hasAppStartLogged = true;
                    cast_time = System.currentTimeMillis() - app_start;
                } else {
                    return;
                }
                break;
            case AUDIO_PAGE_PERFORMANCE:
                cast_time = System.currentTimeMillis() - audio_page_start;
                break;
            case HOME_LOGIN_PERFORMANCE:
                cast_time = System.currentTimeMillis() - home_login_start;
                break;
            case APP_INIT_PERFORMANCE:
                cast_time = System.currentTimeMillis() - app_start;
                break;
        }
        // Logged at error level as the enum name followed by the elapsed milliseconds.
        BHLog.e(TAG, pageType.name() + " castTime;" + cast_time);
    }

    /**
     * The holder class delays creating the instance until getInstance is first called.
     */
    private static class Holder {
        private static OptimizationTag tag = new OptimizationTag();
    }

}
