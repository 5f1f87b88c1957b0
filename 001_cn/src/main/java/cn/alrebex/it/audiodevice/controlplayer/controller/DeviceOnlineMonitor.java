/*
 * Turns three inputs into integer status codes for one IDeviceOnlineChange callback. Router login
 * results from the "Router" LoginManager listener give 14 on success and 15 on failure.
 * RemoteNotifier pushes with method "dr_report_dev_status" are parsed for a net_status, where 1
 * gives 13 and 2 gives 12. A RoomDevice's connectivity attribute gives 3 for "online" and 2 for
 * "offline". The constructor registers both listeners at once, and recycle() must be called to
 * unregister the same listener objects. mRouterNetStatus caches the last net_status read from a
 * push, and getRouterNetStatus reports it.
 */
package cn.alrebex.it.audiodevice.controlplayer.controller;

import android.text.TextUtils;

import cn.alrebex.it.audiodevice.bean.RoomAudioDeviceAttrBean;
import cn.alrebex.it.audiodevice.interfaces.IDeviceOnlineChange;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.temp.ILoginListener;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.plugin.device.external.IRecycle;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Turns router login results and "dr_report_dev_status" pushes into status codes for
 * IDeviceOnlineChange. recycle() removes the push and login listeners.
 */
public class DeviceOnlineMonitor implements IRecycle {

    private static final String TAG = DeviceOnlineMonitor.class.getSimpleName();

    /**
     * 1 means online and 2 offline, the same net_status codes the push parser reads; the value
     * changes only when a push for device category 11 or 22 carries a net_status.
     */
    private int mRouterNetStatus = 0x01; // 默认为联网

    private IDeviceOnlineChange mIDeviceOnlineChange;

    /**
     * Created once per monitor, so the object passed to registerListener is the same one recycle()
     * later removes.
     */
    private MILoginListener mLoginListener = new MILoginListener();

    public DeviceOnlineMonitor(IDeviceOnlineChange notify, int deviceCategoryType) {
        this.mIDeviceOnlineChange = notify;
        // 登录监听
        LoginManager.getInstance().registerListener("Router", mLoginListener);
        // 设备离线状态
        registerDeviceOfflineManager(deviceCategoryType);
    }

    /**注册设备的离线监听****************/
    private void registerDeviceOfflineManager(int deviceCategoryType) {
        BHLog.i(TAG, "registerDeviceOfflineManager");
        // mOnMdpMsgListener is declared further down, but instance field initializers run before
        // the constructor body, so it is already assigned when it is registered here.
        RemoteNotifier.getInstance().registerDeviceUpdateListener(deviceCategoryType, mOnMdpMsgListener);
    }

    private void unRegisterDeviceOfflineManager() {
        BHLog.i(TAG, "unRegisterDeviceOfflineManager");
        RemoteNotifier.getInstance().unregisterDeviceUpdateListener(mOnMdpMsgListener);
    }

    // Device listener
    private RemoteNotifier.OnMdpMsgListener mOnMdpMsgListener = new RemoteNotifier.OnMdpMsgListener() {
        @Override
        public void onReceived(String method, String content) {
            BHLog.i(TAG, "@onReceived method is " + method + "@data is " + content);
            // Only "dr_report_dev_status" is acted on; every other method is logged and ignored.
            switch (method) {
                case "dr_report_dev_status":
                    int netStatus = parseRouterDataForGetNetStatus(content);
                    // A result of -1 (a missing field) or any value other than 1 or 2 sends
                    // nothing. For categories other than 11 or 22 the parser returns the cached
                    // status, so such a push repeats the last known state: after a cached 2, a
                    // push for category 5 still sends 12.
                    if (netStatus == 0x01) {
                        notifyNetStatusChange(13);
                    } else if (netStatus == 0x02) {
                        notifyNetStatusChange(12);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void notifyNetStatusChange(int status) {
        BHLog.i(TAG, "updateOnlineState state status = " + status);
        // With a null callback the status is only logged.
        if (mIDeviceOnlineChange != null) {
            mIDeviceOnlineChange.onlineStateChanged(status);
        }
    }


    @Override
    public void recycle() {
        // 释放资源
        unRegisterDeviceOfflineManager();
        // Uses the same "Router" key and listener object as the constructor.
        LoginManager.getInstance().unRegiseterListener("Router", mLoginListener);
    }

    /****网关状态相关********/
    //router login listener
    private class MILoginListener extends ILoginListener {
        @Override
        public void onResult(boolean result) {
            BHLog.i(TAG, "MILoginListener router login = " + result);
            // Login success maps to 14 and failure to 15; these codes are separate from the 12 and
            // 13 sent for pushes.
            if (result) {
                notifyNetStatusChange(14);
            } else {
                notifyNetStatusChange(15);
            }
        }
    }

    /**
     * Returns the cached value only, and never triggers a notification; it stays 1 until a
     * matching push has been parsed.
     */
    public int getRouterNetStatus() {
        BHLog.i(TAG, "getRouterNetStatus mRouterNetStatus is " + mRouterNetStatus);
        return mRouterNetStatus;
    }

    /**
     * Reads content.result.device_category_id and, for categories 11 and 22 only,
     * content.result.attribute.net_status into mRouterNetStatus. A missing device_category_id,
     * attribute or net_status returns -1 and leaves the cache unchanged. A missing content or
     * result falls through and returns the cached value, so in that case the caller gets the last
     * known status instead of -1.
     */
    private int parseRouterDataForGetNetStatus(String data) {
        int netStatus = -1;
        BHLog.d(TAG, "parseRouterData data = " + data);
        // 1-在线,2-离线
        JsonObject contentObj = GsonUtil.getJsonObjProp("content", data);
        if (null != contentObj) {
            JsonObject resultObj = contentObj.getAsJsonObject("result");
            if (null != resultObj) {
                JsonElement categoryIdObj = resultObj.get("device_category_id");
                if (null == categoryIdObj) {
                    BHLog.d(TAG, "onMessageEvent failed, the result json miss device_uuid field.");
                    return netStatus;
                }
                if (categoryIdObj.getAsInt() == 11 || categoryIdObj.getAsInt() == 22) {
                    JsonObject attrObj = resultObj.getAsJsonObject("attribute");
                    if (null == attrObj) {
                        BHLog.d(TAG, "onMessageEvent failed, the result json miss attribute field.");
                        return netStatus;
                    }
                    JsonElement conObj = attrObj.get("net_status");
                    if (null == conObj) {
                        BHLog.d(TAG, "onMessageEvent failed, the result json miss connectivity field.");
                        return netStatus;
                    }
                    // Stores the raw integer, so codes other than 1 and 2 are also cached and
                    // later returned as they are.
                    mRouterNetStatus = conObj.getAsInt();
                }
            }
        }
        netStatus = mRouterNetStatus;
        return netStatus;
    }

    /*******音箱设备在线状态************/
    public boolean getAudioDeviceIsOnlineFromLoadRoomDevice(RoomDevice roomDevice) {
        // Returns true only when the decoded attribute says "online". "offline" notifies 2 but
        // returns false, and a null bean, an empty connectivity or any other text sends nothing
        // and returns false.
        boolean isUpdateOnlineConnectivityTask = false;
        RoomAudioDeviceAttrBean mRoomAudioDeviceAttrBean = roomDevice.decodeAttributeAlways(RoomAudioDeviceAttrBean.class);
        String isDeviceConnected = null;
        if(mRoomAudioDeviceAttrBean != null) {
            isDeviceConnected = mRoomAudioDeviceAttrBean.getConnectivity();
        }
        BHLog.i(TAG, "getAudioDeviceIsOnlineFromLoadRoomDevice isDeviceConnected is: " + isDeviceConnected);
        if (!TextUtils.isEmpty(isDeviceConnected)) {
            if ("online".equals(isDeviceConnected)) {
                notifyNetStatusChange(3);
                isUpdateOnlineConnectivityTask = true;
            } else if ("offline".equals(isDeviceConnected)) {
                notifyNetStatusChange(2);
            }
        }
        return isUpdateOnlineConnectivityTask;
    }

}
