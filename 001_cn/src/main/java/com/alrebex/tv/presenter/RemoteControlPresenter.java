/*
 * Thin presenter that forwards remote-control actions to the TV device held by the
 * TclSocketManager singleton. The device is looked up on each call, so a command goes to whichever
 * device the manager holds at that moment.
 */
package com.alrebex.tv.presenter;

import cn.alrebex.it.common.ui.mvp.BasePresenter;
import cn.alrebex.it.common.ui.mvp.IBaseView;

import com.alrebex.tv.core.tcl.TclSocketManager;

public class RemoteControlPresenter extends BasePresenter<RemoteControlPresenter.RemoteControlView> {
    private static final String TAG = RemoteControlPresenter.class.getSimpleName();

    /**
     * 发送按键
     *
     * @param keycode 需要发送的按键
     */
    public void sendEvent(String keycode) {
        TclSocketManager.getInstance().getTvDevice().sendEvent(keycode);
    }

    /**
     * 持续减小音量
     *
     * @param on true开始减小音量，false接受停止减小音量信号
     */
    public void decreaseVolumeContinual(boolean on) {
        TclSocketManager.getInstance().getTvDevice().decreaseVolumeContinual(on);
    }

    /**
     * 持续增加音量
     *
     * @param on true开始增加音量，false接受停止增加音量信号
     */
    public void increaseVolumeContinual(boolean on) {
        TclSocketManager.getInstance().getTvDevice().increaseVolumeContinual(on);
    }

    /**
     * Empty view contract; none of these methods use the view.
     */
    public interface RemoteControlView extends IBaseView {

    }
}
