/*
 * Holds one device found while scanning: either a Wi-Fi access point built from an Android
 * ScanResult, or a BLE mesh device built from its mac, pid and did. Wi-Fi entries store no mac or
 * pid. Instead, the getters derive them on each call from an SSID of seven underscore-separated
 * alphanumeric fields, and give empty strings when the SSID does not match that pattern. Equality
 * and hashing use only wireless type, mac and SSID.
 */
package com.dradafen.smart.manager.device.scan;

import android.net.wifi.ScanResult;
import android.text.TextUtils;

import com.dradafen.smart.manager.cmd.type.WirelessType;
import com.dradafen.smart.manager.device.pid.BrandType;

import java.io.Serializable;

import app.device.scan.ScanWifiDeviceUtil;

public class GTScanResult implements Serializable {

    public static final String KEY = "GTScanResult";

    public WirelessType wirelessType;//设备通讯类型
    public String macAddress;//mac地址
    public String ssid;
    public int level;//信号强度
    public String pid;//设备产品唯一标识
    public int did;//设备唯一标识

    public GTScanResult(){

    }

    // wifi搜索
    public GTScanResult(ScanResult info){
        wirelessType = WirelessType.WIFI;
        ssid = info.SSID;
        level = info.level;
    }

    // mesh 搜索
    public GTScanResult(String mac, String pid, int did){
        this.wirelessType = WirelessType.BLE_MESH;
        this.macAddress = mac;
        this.pid = pid;
        this.did = did;
    }


    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GTScanResult.class != o.getClass()) return false;

        GTScanResult that = (GTScanResult) o;

        if (wirelessType != that.wirelessType) return false;
        if (macAddress != null ? !macAddress.equals(that.macAddress) : that.macAddress != null)
            return false;
        return ssid != null ? ssid.equals(that.ssid) : that.ssid == null;

    }

    @Override
    public int hashCode() {
        int result = wirelessType != null ? wirelessType.hashCode() : 0;
        result = 31 * result + (macAddress != null ? macAddress.hashCode() : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        return "GTScanResult{wirelessType=" + wirelessType
                + ", macAddress='" + macAddress + '\''
                + ", ssid='" + ssid + '\''
                + ", level=" + level
                + '}';
    }

    /**
     * 获取错误代码
     * @return 错误代码
     */
    public int getErrorCode() {
        int errorCode = 0;
        // Returns 0 unless the SSID matches the pattern, whose fields are 1 to 6, 2, 4, 2, 4, 6
        // and 2 characters long. Otherwise the code comes from ScanWifiDeviceUtil.parseHexField on
        // the whole SSID.
        if (ScanWifiDeviceUtil.matchesPattern("^[0-9A-Za-z]{1,6}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{6}_[0-9A-Za-z]{2}", ssid)) {
            errorCode = ScanWifiDeviceUtil.parseHexField(ssid);
        }
        return errorCode;
    }

    /**
     * 获取mac地址
     * @return macAddress
     */
    public String getMacAddress() {
        // With no stored mac, this returns the four-character SSID field, not a full address.
        return macAddress == null ? getShortMacInApSSID() : macAddress;
    }

    /**
     * 返回不带错误码的ap ssid
     * @return ssid
     */
    public String getNoErrorCodeSSID(){
        String reSsid = "";
        if (ScanWifiDeviceUtil.matchesPattern("^[0-9A-Za-z]{1,6}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{6}_[0-9A-Za-z]{2}", ssid)) {
            // Replaces the last field with "00", so "DZ_0A_1B2C_00_3D4E_5F6071_A3" becomes
            // "DZ_0A_1B2C_00_3D4E_5F6071_00". A non-matching SSID gives an empty string.
            reSsid = ssid.substring(0,ssid.lastIndexOf("_"))+ "_00";
        }
        return reSsid;
    }

    /**
     * 获取pid
     * @return pid
     */
    public String getPid() {
        String pid = this.pid;
        if (pid == null) {
            if (!ScanWifiDeviceUtil.matchesPattern("^[0-9A-Za-z]{1,6}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{6}_[0-9A-Za-z]{2}", ssid)) {
                pid = "";
            } else {
                try {
                    // The derived pid is returned but not saved in the field. For the SSID above,
                    // brand "DZ" gives "0003" and field six "5F6071" gives v4 "5F" and v5 "60".
                    // The pid is then "0003"+"60"+"0A"+"1B2C"+"5F", which is "0003600A1B2C5F". An
                    // unknown brand name formats as NVC's "0001".
                    String[] arr = ssid.split("_");
                    String v1 = String.format("%04x", BrandType.getType(arr[0]).getIndex());
                    String v2 = arr[1];
                    String v3 = arr[2];
                    String v4 = arr[5].substring(0, 2);
                    String v5 = arr[5].substring(2, 4);
                    // A "00" in this position is emitted as "01".
                    if (v5.equals("00")) {
                        v5 = "01";
                    }
                    pid = v1 + v5 + v2 + v3 + v4;
                } catch (Exception e) {
                    e.printStackTrace();
                    pid = "";
                }
            }
        }
        return pid;
    }

    /**
     * 获取短mac地址: 先从mac ssid 中获取 获取失败在从ap ssid中获取
     * @return shortMacAddress
     */
    public String getShortMacAddress() {
        String shortMacAddress;
        try {
            // A stored mac has its colons removed and keeps its last four characters, so
            // "AA:BB:CC:DD:EE:FF" gives "EEFF". Shorter strings are kept whole.
            if (macAddress == null) {
                shortMacAddress = getShortMacInApSSID();
            } else {
                shortMacAddress = macAddress.replace(":", "");
                int length = shortMacAddress.length();
                if (length >= 4) {
                    shortMacAddress = shortMacAddress.substring(length - 4, length);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            shortMacAddress = "";
        }
        return shortMacAddress;
    }

    /**
     * 获取设备短mac
     * @return shortMac
     */
    public String getShortMacInApSSID() {
        String shortMac = "";
        if (ScanWifiDeviceUtil.matchesPattern("^[0-9A-Za-z]{1,6}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{2}_[0-9A-Za-z]{4}_[0-9A-Za-z]{6}_[0-9A-Za-z]{2}", ssid)) {
            String pid = getPid();
            if (!TextUtils.isEmpty(pid)) {
                // Returns field five of the SSID, "3D4E" in the example above, but only when
                // getPid yields a non-empty value.
                shortMac = ssid.split("_")[4];
            }
        }
        return shortMac;
    }

}
