/*
 * Carries out the onClickEvent requests that EventDispatcher lets through by mapping each
 * eventCode to one action. The action is one of posting a bus event for the remote-control panel
 * or the online-status click, clearing stored search history, sending a key code to the TV device,
 * or starting or stopping a continuous volume change. The handler keeps no state, so a new
 * instance for each click is enough, and unknown codes do nothing.
 */
package com.alrebex.tv.dispatchevent;

import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;

import com.alrebex.tv.core.tcl.TclSocketManager;
import com.alrebex.tv.dispatchevent.bus.OfflineEvent;
import com.alrebex.tv.dispatchevent.bus.ShowRemoteControlEvent;
import com.alrebex.tv.interfaces.ISmartTvView;

public class OnClickEventHandler {

    /**
     * params is read only for tvOnlineStatusClick, so it must be non-null for that code.
     */
    public void onReceiverClickEvent(ISmartTvView view, String eventCode, Event.Params params) {
        switch (eventCode) {
            case "remoteControlEvent":
                //虚拟遥控器
                EventBusUtils.post(new ShowRemoteControlEvent(1));
                break;
            case "clearSearchHistory":
                //清空搜索历史
                clearSearchHistory();
                break;

            case "rcVolumeUp":
                //音量加
                sendEvent("24");
                break;
            case "rcVolumeDown":
                //音量减
                sendEvent("25");
                break;
            case "rcHome":
                //虚拟遥控器-主页
                sendEvent("3");
                break;
            case "rcBack":
                //虚拟遥控器-返回
                sendEvent("4");
                break;
            case "rcMenu":
                //虚拟遥控器-菜单
                sendEvent("82");
                break;
            case "rcLeft":
                //虚拟遥控器-左
                sendEvent("21");
                break;
            case "rcRight":
                //虚拟遥控器-右
                sendEvent("22");
                break;
            case "rcOk":
                //虚拟遥控器-OK
                sendEvent("23");
                break;

            case "powerOff":
                //电源
                sendEvent("26");
                break;
            // The codes come in pairs: each Start passes true and its matching Stop passes false
            // to the same device call.
            case "rcVolumeUpStart":
                TclSocketManager.getInstance().getTvDevice().increaseVolumeContinual(true);
                break;
            case "rcVolumeUpStop":
                TclSocketManager.getInstance().getTvDevice().increaseVolumeContinual(false);
                break;
            case "rcVolumeDownStart":
                TclSocketManager.getInstance().getTvDevice().decreaseVolumeContinual(true);
                break;
            case "rcVolumeDownStop":
                TclSocketManager.getInstance().getTvDevice().decreaseVolumeContinual(false);
                break;
            // 电视在线状态点击
            case "tvOnlineStatusClick":
                // Forwards the status number from the request unchanged.
                EventBusUtils.post(new OfflineEvent(params.getTvOnlineStatus()));
                break;
        }
    }

    private boolean isConnected() {
        return TclSocketManager.getInstance().isConnect();
    }

    /**
     * Sends without checking the connection; dispatchEvent lets most clicks through while offline,
     * so this can run with the socket down.
     */
    private void sendEvent(String keycode) {
        TclSocketManager.getInstance().getTvDevice().sendEvent(keycode);

    }

    /**
     * Clears the sp_search_history store that EventDispatcher.getSearchHistory reads.
     */
    private void clearSearchHistory() {
        SPUtils.clear("sp_search_history");
    }

    public void control(String method, String key, String url) {
        TclSocketManager.getInstance().control(method, key, url);
    }


}
