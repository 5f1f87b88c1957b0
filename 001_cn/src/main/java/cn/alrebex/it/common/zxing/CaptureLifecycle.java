/*
 * Lifecycle hooks that a scan screen forwards to its capture logic: create, resume, pause and
 * destroy.
 */
package cn.alrebex.it.common.zxing;

/**
 * 扫描界面的生命周期回调
 */
public interface CaptureLifecycle {
    /**
     * 扫描界面初始化时调用
     */
    void onCreate();

    void onResume();

    void onPause();

    /**
     * 当扫描界面，销毁的时候，调用这个方法，反初始化
     */
    void onDestroy();
}
