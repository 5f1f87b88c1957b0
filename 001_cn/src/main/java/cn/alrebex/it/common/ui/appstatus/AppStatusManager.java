package cn.alrebex.it.common.ui.appstatus;

/**
 * The app's state: {@link #STATUS_FORCE_KILLED} until the launcher marks it
 * {@link #STATUS_NORMAL}; a process the system recreated without the launcher is still the former.
 */
public class AppStatusManager {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int mAppStatus = STATUS_FORCE_KILLED;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        mAppStatus = appStatus;
    }

    public int getAppStatus() {
        return mAppStatus;
    }
}
