/*
 * Callback for a module network-setup run that reports errors, progress stages, each linked
 * module, finish, timeout, and Wi-Fi and Bluetooth state changes.
 */
package cn.alrebex.it.hddevicesdk.brand.hiflying.blelink;

import android.net.wifi.WifiInfo;

/**
 * 配网状态，主要包含连接蓝牙，发送wifi等状态
 */
public interface OnLinkListener {
    void onError(LinkingError error);

    void onProgress(LinkingProgress progress);

    void onModuleLinked(LinkedModule module);

    void onFinished();

    void onModuleLinkTimeOut();

    void onWifiConnectivityChanged(boolean connected, String usedSSID, WifiInfo linkedWifiInfo);

    void onBluetoothEnabledChanged(boolean enabled);
}
