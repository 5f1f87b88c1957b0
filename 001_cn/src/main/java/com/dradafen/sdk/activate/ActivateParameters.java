/*
 * Key-value bag of provisioning settings built on BaseParameter. Each constant is the map key for
 * one setting, each typed setter stores a value, and the matching getter casts it back. Setters
 * return this so calls can be chained. Getters fall back to a default (0, false or 90 * 1000) or
 * to null when a key was never set. The TYPE_ and DEVICE_MATCHED_ integers are the values expected
 * under ACTIVATE_TYPE and ACTIVATE_VERSION_MATCHED.
 */
package com.dradafen.sdk.activate;

import com.dradafen.smart.manager.device.syconfig.model.QRInfo;

import app.sdk.SmartSdk;

public class ActivateParameters extends BaseParameter {

    /**
     * 激活设备的ssid
     */
    public static final String ACTIVATE_DEVICE_SSID = "ACTIVATE_DEVICE_SSID";
    /**
     * 激活设备初始化名称
     */
    public static final String ACTIVATE_DEFAULT_DEVICE_NAME = "ACTIVATE_DEFAULT_DEVICE_NAME";
    /**
     * 当前用户id
     */
    public static final String ACTIVATE_USER_UID = "ACTIVATE_USER_UID";
    /**
     * 激活方式
     *
     * @see #TYPE_SCAN
     * @see #TYPE_MANUAL
     * @see #TYPE_MANUAL_AP
     * @see #TYPE_QR_CODE
     */
    public static final String ACTIVATE_TYPE = "ACTIVATE_TYPE";
    /**
     * 配网的超时时间
     */
    public static final String ACTIVATE_TIME_OUT = "ACTIVATE_TIME_OUT";
    /**
     * 局域网本地配网开关
     */
    public static final String ACTIVATE_LOCAL_DEVICE_ENABLE = "ACTIVATE_LOCAL_DEVICE_ENABLE";
    /**
     * 配网设备类型的产品数据
     */
    public static final String ACTIVATE_PRODUCT_LIST = "ACTIVATE_PRODUCT_LIST";
    /**
     * 当前配网用户token
     */
    public static final String ACTIVATE_USER_TOKEN = "ACTIVATE_USER_TOKEN";
    /**
     * Has no typed getter or setter here; read and write it through the inherited get and set.
     */
    public static final String ACTIVATE_USER_HID = "ACTIVATE_USER_HID";
    /**
     * 配网的wifissid
     */
    public static final String ACTIVATE_WIFI_SSID = "ACTIVATE_WIFI_SSID";
    /**
     * 配网的wifi密码
     */
    public static final String ACTIVATE_WIFI_PWD = "ACTIVATE_WIFI_PWD";
    /**
     * 二维码激活时需要传入的二维码详情信息数据
     */
    public static final String ACTIVATE_QR_INFO = "ACTIVATE_QR_INFO";
    /**
     * 配网匹配类型
     *
     * @see #DEVICE_MATCHED_RELEASE
     * @see #DEVICE_MATCHED_DEBUG
     */
    public static final String ACTIVATE_VERSION_MATCHED = "ACTIVATE_VERSION_MATCHED";


    /**
     * 激活设备为最新匹配类型
     */
    public static final int DEVICE_MATCHED_RELEASE = 1;
    /**
     * 激活设备为测试匹配类型
     */
    public static final int DEVICE_MATCHED_DEBUG = 2;


    /**
     * 二维码激活
     */
    public static int TYPE_QR_CODE = 3;

    /**
     * typeScan类型
     */
    public static int TYPE_SCAN = 1;
    /**
     * 手动模式
     */
    public static int TYPE_MANUAL = 2;

    /**
     * Fourth mode listed for ACTIVATE_TYPE; like the other TYPE_ values it is a non-final static.
     */
    public static int TYPE_MANUAL_AP = 4;

    /**
     * Returns null when the device ssid was never set; a non-String value stored under this key
     * throws ClassCastException.
     */
    public String getActivateDeviceSsid() {
        return getString(ACTIVATE_DEVICE_SSID);
    }

    /**
     * 配网默认名称
     */
    public String getActivateDeviceName() {
        return getString(ACTIVATE_DEFAULT_DEVICE_NAME);
    }

    public int getActivateUserId() {
        return getInt(ACTIVATE_USER_UID, 0);
    }

    /***
     * 激活方式 typeScan、typeQr
     */
    public int getActivateType() {
        // An unset type yields 0, which matches none of the TYPE_ values 1 to 4, so callers can
        // tell that no mode was chosen.
        return getInt(ACTIVATE_TYPE, 0);
    }

    /**
     * 配网超时时间
     */
    public long getActivateTimeOut() {
        // An unset timeout gives 90 * 1000 = 90000; the stored value must be a Long, which
        // setActivateTimeOut ensures by taking a long.
        return getLong(ACTIVATE_TIME_OUT, 90 * 1000);
    }

    /**
     * 局域网配网开关
     */
    public boolean getActivateLocalDeviceEnable() {
        // Local-network provisioning stays off unless true was stored.
        return getBool(ACTIVATE_LOCAL_DEVICE_ENABLE, false);
    }

    /**
     * 激活产品列表
     */
    public String getActivateProductList() {
        return getString(ACTIVATE_PRODUCT_LIST);
    }

    /**
     * 当前用户token
     */
    public String getActivateUserToken() {
        return getString(ACTIVATE_USER_TOKEN);
    }

    /**
     * 配网ssid
     */
    public String getActivateWifiSsid() {
        return getString(ACTIVATE_WIFI_SSID);
    }

    /**
     * 配网的wifi密码
     */
    public String getActivateWifiPwd() {
        return getString(ACTIVATE_WIFI_PWD);
    }

    /**
     * 二维码激活数据
     */
    public Object getActivateQrInfo() {
        // Returns the stored object as it is, which is a QRInfo when set through
        // setActivateQrInfo, or null when absent.
        return get(ACTIVATE_QR_INFO);
    }

    public int getActivateVersionMatched() {
        // 0 when unset, distinct from DEVICE_MATCHED_RELEASE (1) and DEVICE_MATCHED_DEBUG (2).
        return getInt(ACTIVATE_VERSION_MATCHED, 0);
    }

    /**
     * Stores the id as an Integer under ACTIVATE_USER_UID; getActivateUserId returns 0 until this
     * is called.
     */
    public ActivateParameters setActivateUserId(int activateUserId) {
        set(ACTIVATE_USER_UID, activateUserId);
        SmartSdk.getInstance().retryCount = activateUserId;
        return this;
    }

    /**
     * Store one of the TYPE_ values; the int is boxed to Integer, matching the cast in getInt.
     */
    public ActivateParameters setActivateType(int type) {
        set(ACTIVATE_TYPE, type);
        return this;
    }

    /**
     * 配网超时时间
     */
    public ActivateParameters setActivateTimeOut(long timeOut) {
        set(ACTIVATE_TIME_OUT, timeOut);
        return this;
    }

    /**
     * 配网设备类型的产品数据
     */
    public ActivateParameters setActivateProductList(String productList) {
        set(ACTIVATE_PRODUCT_LIST, productList);
        return this;
    }

    /**
     * 当前用户token
     */
    public ActivateParameters setActivateUserToken(String token) {
        set(ACTIVATE_USER_TOKEN, token);
        return this;
    }

    /**
     * 配网ssid
     */
    public ActivateParameters setActivateWifiSsid(String wifiSsid) {
        set(ACTIVATE_WIFI_SSID, wifiSsid);
        return this;
    }

    /**
     * 配网wifi密码
     */
    public ActivateParameters setActivateWifiPwd(String wifiPwd) {
        set(ACTIVATE_WIFI_PWD, wifiPwd);
        return this;
    }

    /**
     * 激活设备的ssid
     */
    public ActivateParameters setActivateDeviceSsid(String deviceSsid) {
        set(ACTIVATE_DEVICE_SSID, deviceSsid);
        return this;
    }

    /**
     * 配网默认名称
     */
    public ActivateParameters setActivateDeviceName(String deviceName) {
        set(ACTIVATE_DEFAULT_DEVICE_NAME, deviceName);
        return this;
    }

    /**
     * 二维码激活数据
     */
    public ActivateParameters setActivateQrInfo(QRInfo qrInfo) {
        set(ACTIVATE_QR_INFO, qrInfo);
        // Replaces any earlier QR data; passing null stores a null value, which getActivateQrInfo
        // returns as null.
        return this;
    }

    /**
     * 配网匹配类型 {@link #DEVICE_MATCHED_RELEASE}--匹配最新版本</br>
     * {@link #DEVICE_MATCHED_DEBUG}--匹配最新测试版本
     */
    public ActivateParameters setActivateVersionMatched(int matched) {
        set(ACTIVATE_VERSION_MATCHED, matched);
        return this;
    }


}
