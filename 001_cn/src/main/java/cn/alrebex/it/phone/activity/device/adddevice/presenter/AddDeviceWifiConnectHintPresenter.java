/*
 * Helps the phone join a device's Wi-Fi hotspot. connectWifi first asks isConnectDevHot whether
 * the phone is already on the requested SSID, and otherwise hands the connection to WifiUtil. Only
 * the eight-character-password path reports back, through onWifiConnect after a delayed attempt;
 * the other path gives the view no callback.
 */
package cn.alrebex.it.phone.activity.device.adddevice.presenter;

import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.activity.device.adddevice.utils.WifiUtil;

/**
 * Wifi连接提示界面的presenter层
 */
public class AddDeviceWifiConnectHintPresenter extends BasePresenterImpl<AddDeviceWifiConnectHintPresenter.IDeviceWifiConnectHintView> {

    private static final String TAG = AddDeviceWifiConnectHintPresenter.class.getSimpleName();

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the presenter. connectWifi uses it only for postDelayed.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (mView == null) {
                return;
            }
        }
    };
    private WifiUtil mWifiUtil = new WifiUtil(AppTrace.getContext());


    public void connectWifi(final String wifiName, final String wifiPwd) {
        BHLog.d(TAG, "connect wifi,ssid=" + wifiName);
        // The early return needs an attached view. With no view, the method goes on to reconnect
        // even if the phone has already joined.
        if (mView != null && isConnectDevHot(wifiName)) {
            BHLog.d(TAG, "already connect,wifissd=" + wifiName);
            mView.onWifiConnect();
            return;
        }
        //密码不为空且长度为8时走另一套逻辑
        if (!TextUtils.isEmpty(wifiPwd) && 8 == wifiPwd.length()) {
            mWifiUtil.openWifi();
            mWifiUtil.disconnectCurrentWifi(wifiName);
            mWifiUtil.startScan();
            // The connection attempt runs 3000 ms after the scan is started. A failed attempt is
            // only logged, and the view hears nothing.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    WifiUtil.WifiCipherType type = mWifiUtil.getCipherType(wifiName);
                    BHLog.d(TAG, "to connect,ssid=" + wifiName);
                    boolean result = mWifiUtil.connectWifiEx(wifiName, wifiPwd, type);
                    BHLog.d(TAG, "to connect,result=" + result);
                    if (result) {
                        if (mView != null) {
                            mView.onWifiConnect();
                        }
                    }
                }
            }, 3000);
        } else {
            //对指定的wifi用指定的密码进行连接
            mWifiUtil.connectWifi(wifiName, wifiPwd);
        }
    }

    /**
     * 当前wifi是否已经连接到了设备热点
     */
    public boolean isConnectDevHot(String curSSID) {
        WifiInfo curWifiInfo = mWifiUtil.getCurrentWifiInfo();
        BHLog.d(TAG, (curWifiInfo != null ?
                "state=" + curWifiInfo.getSupplicantState() + ",ssid=" + curWifiInfo.getSSID() + ",curSSID=" + curSSID : "wifi is null"));
        // Counts as connected when the supplicant is ASSOCIATED or COMPLETED and the reported SSID
        // equals the requested one wrapped in double quotes, as Android reports SSIDs. For
        // example, Dev_AP must appear as "Dev_AP" with the quotes. A null WifiInfo counts as not
        // connected.
        return (curWifiInfo != null && (curWifiInfo.getSupplicantState() == SupplicantState.ASSOCIATED ||
                curWifiInfo.getSupplicantState() == SupplicantState.COMPLETED) &&
                TextUtils.equals(curWifiInfo.getSSID(), "\"" + curSSID + "\""));
    }

    public interface IDeviceWifiConnectHintView extends IBaseView {

        /**
         * wifi连接
         */
        void onWifiConnect();


    }

}
