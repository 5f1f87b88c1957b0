/*
 * Process-wide singleton that turns show and hide requests for the room page's header and footer
 * into toggleHeaderAndFooter(header, footer) calls on the most recently registered
 * ToggleController. Requests are ignored while no controller is set, so a page registers with
 * setToggleController and clears with releaseToggleController; the from string is only logged.
 */
package cn.alrebex.it.audiodevice.manager;

import cn.alrebex.it.hdhome.base.interfaces.ToggleController;
import cn.alrebex.it.logger.BHLog;

/**
 * 音频首页 页面的  MainPageToggleManager .
 */

public class MainPageToggleManager {
    private static final String TAG = "MainPageToggleManager";
    private static MainPageToggleManager sInstance;
    /**
     * Empty array used only as the monitor for lazy creation.
     */
    private static final byte[] sLock = new byte[0];
    private ToggleController mToggleController;

    public static MainPageToggleManager getInstance() {
        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new MainPageToggleManager();
                }
            }
        }
        return sInstance;
    }

    private MainPageToggleManager() {

    }

    public void setToggleController(ToggleController toggleController, String from) {
        BHLog.i(TAG, "setToggleController from is " + from);
        mToggleController = toggleController;
    }

    /**
     * Clears unconditionally, even when from names a caller other than the one that registered the
     * current controller.
     */
    public void releaseToggleController(String from) {
        BHLog.i(TAG, "releaseToggleController from is " + from);
        mToggleController = null;
    }

    /**
     * 隐藏 房间选择的 顶部导航栏，保留底部.
     */
    public void invisibleRoomMainTab() {
        if (mToggleController != null) {
            mToggleController.toggleHeaderAndFooter(false, true);
        }
    }

    /**
     * 隐藏 顶部和底部 操作按钮.
     */
    public void invisibleAllRoomMainTab() {
        if (mToggleController != null) {
            mToggleController.toggleHeaderAndFooter(false, false);
        }
    }

    /**
     * 显示 房间选择的  导航栏 顶部和底部
     */
    public void visibleRoomMainTab() {
        if (mToggleController != null) {
            //显示顶部和底部
            mToggleController.toggleHeaderAndFooter(true, true);
        }
    }

    /**
     * 只显示底部
     */
    public void visibleFooterTab() {
        // Sends the same (false, true) pair as invisibleRoomMainTab: header hidden, footer shown.
        if (mToggleController != null) {
            mToggleController.toggleHeaderAndFooter(false, true);
        }
    }

    /**
     * 只隐藏底部
     */
    public void invisibleFooterTab() {
        if (mToggleController != null) {
            mToggleController.toggleHeaderAndFooter(true, false);
        }
    }
}
