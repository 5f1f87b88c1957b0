/*
 * Keeps an app-wide view of the device list taken from the core device manager, keyed by MAC. Keys
 * containing "@" are treated as sub-devices. It looks devices up by exact or partial MAC, marks
 * devices offline, and builds localized default names from resource arrays. updateList attaches
 * status-request JSON from the plugin manager and clears IPs shared by two main devices before
 * passing the map to the single registered listener. setContext must be called before any method
 * that reads resources.
 */
package com.talveren.greeplus.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.talveren.greeplus.sdk.Interface.OnDeviceUpdateListener;
import com.talveren.greeplus.sdk.R;
import com.talveren.greeplus.sdk.bean.DeviceBean;
import com.talveren.greeplus.sdk.corelib.CoreLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceManagerUtil {
    private static DeviceManagerUtil sInstance = new DeviceManagerUtil();
    /**
     * A cache of the device manager's map. getDeviceByMac always reloads it, and the other methods
     * load it only when it is still null.
     */
    private ConcurrentHashMap<String, DeviceBean> mList;
    private OnDeviceUpdateListener mUpdateListener;
    private Context context;
    private String currentLang = "";
    /**
     * Filled with MAC-to-prefix entries by getPrefixName and emptied whenever the locale changes.
     */
    private HashMap<String, String> deviceNames = new HashMap<>();

    private DeviceManagerUtil() {

    }

    public static DeviceManagerUtil getInstance() {
        return sInstance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Reloads the cached map on every call and then does an exact key lookup, returning null when
     * the MAC is absent.
     */
    public DeviceBean getDeviceByMac(String mac) {
        mList = CoreLib.getInstance().getDeviceLibInstance().getAllDeviceList();
        return mList.get(mac);
    }

    /**
     * Returns every device whose main MAC equals mainMac. Devices with an empty main MAC are
     * skipped, and no match gives an empty list.
     */
    public List<DeviceBean> getSubDeviceList(String mainMac) {
        List<DeviceBean> subDeviceList = new ArrayList<>();
        if (mList == null) mList = CoreLib.getInstance().getDeviceLibInstance().getAllDeviceList();
        for (Map.Entry<String, DeviceBean> entry : mList.entrySet()) {
            DeviceBean deviceBean = entry.getValue();
            String MainMac = deviceBean.getMainMac();
            if (!TextUtils.isEmpty(MainMac) && MainMac.equals(mainMac)) {
                subDeviceList.add(deviceBean);
            }
        }
        return subDeviceList;
    }

    /**
     * A locale change, compared by its string form, first clears the name cache. A name is
     * rewritten when it is twelve hex digits, when it starts with "G" and contains "80000", or
     * when replaceAll is set. Without replaceAll, the first eight characters are replaced by the
     * prefix, so "AABBCCDDEEFF" with prefix "AC" becomes "ACEEFF". substring(8) needs a name of at
     * least eight characters.
     */
    public String getPrefixName(String mDeviceName, String mac, boolean replaceAll) {
        if (!currentLang.equals(context.getResources().getConfiguration().locale.toString())) {
            currentLang = context.getResources().getConfiguration().locale.toString();
            deviceNames.clear();
        }
        if (mDeviceName.matches("[A-Fa-f0-9]{12}") || (mDeviceName.startsWith("G") && mDeviceName.contains("80000")) || replaceAll) {
            String prefixName = getPrefixName(mac);
            if (prefixName != null) {
                deviceNames.put(mac, prefixName);
                if (!replaceAll) {
                    mDeviceName = prefixName + mDeviceName.substring(8);
                } else {
                    mDeviceName = prefixName;
                }

            }
        }
        return mDeviceName;
    }

    /**
     * Falls back to the generic default string when the prefix is empty or has no string resource
     * of that name.
     */
    private String getPrefixName(String mac) {
        String prefixStr = getPrefixStr(mac);
        if ("".equals(prefixStr)) {
            return ResUtil.getStr(context, R.string.GR_AddDevice_AC);
        } else {
            int id = ResUtil.getId(context, prefixStr, "string");
            if (id == 0) {
                return ResUtil.getStr(context, R.string.GR_AddDevice_AC);
            } else {
                return context.getString(id);
            }
        }
    }

    /**
     * Each entry of the deviceName array names another array resource listing MACs. The first
     * listed array that holds the exact MAC gives the prefix. Otherwise the first entry is
     * returned, so the deviceName array must not be empty.
     */
    public String getPrefixStr(String mac) {
        String[] deviceNamePrefix = context.getResources().getStringArray(R.array.deviceName);
        int size = deviceNamePrefix.length;
        String mSelectPrefix;
        for (int i = 0; i < size; i++) {
            mSelectPrefix = deviceNamePrefix[i];
            int id = ResUtil.getId(context, mSelectPrefix, "array");
            if (id == 0) continue;
            String[] mDeviceMAC = context.getResources().getStringArray(id);
            for (String mMac : mDeviceMAC) {
                if (mMac.equals(mac)) return mSelectPrefix;
            }
        }
        return deviceNamePrefix[0];
    }

    /**
     * Only one listener is held, and a new call replaces the previous one.
     */
    public void addUpdateListener(OnDeviceUpdateListener listener) {
        this.mUpdateListener = listener;
    }

    /**
     * For each device, the plugin status columns for its model id are wrapped as
     * {"cols":<cols>,"mac":"<mac>","t":"status"}. For example, cols ["Pow"] and MAC abc give
     * {"cols":["Pow"],"mac":"abc","t":"status"}. Then, among main devices, the first to report an
     * IP records it. A later device with the same IP triggers a scan that blanks both IPs and asks
     * the device manager to refresh.
     */
    public void updateList(ConcurrentHashMap<String, DeviceBean> mListNew) {
        List<String> ips = new ArrayList<>();
        String statusString;
        for (Map.Entry<String, DeviceBean> entry : mListNew.entrySet()) {
            DeviceBean mdeviceBeanValue = mListNew.get(entry.getKey());
            statusString = CoreLib.getInstance().getPluginsManger().getLocalJsonHeadStatus(mdeviceBeanValue.getMid());
            if (!StringUtil.isEmpty(statusString)) {
                mdeviceBeanValue.setStatusJsonParameter("{\"cols\":" + statusString + ",\"mac\":\"" + mdeviceBeanValue.getMac() + "\",\"t\":\"status\"}");
            }
            statusString = CoreLib.getInstance().getPluginsManger().getJsonforControlStatus(mdeviceBeanValue.getMid());
            if (!StringUtil.isEmpty(statusString)) {
                mdeviceBeanValue.setFullStatusJsonParameter("{\"cols\":" + statusString + ",\"mac\":\"" + mdeviceBeanValue.getMac() + "\",\"t\":\"status\"}");
            }
            String key = entry.getKey();
            if (!key.contains("@")) {
                if (ips.contains(mdeviceBeanValue.getIP())) {
                    for (Map.Entry<String, DeviceBean> entryIP : mListNew.entrySet()) {
                        if (!entryIP.getKey().contains("@")) {
                            DeviceBean mdeviceBeanValueIP = mListNew.get(entryIP.getKey());
                            if (mdeviceBeanValueIP.getIP() != null && mdeviceBeanValue.getIP() != null && mdeviceBeanValueIP.getIP().equals(mdeviceBeanValue.getIP())) {
                                mdeviceBeanValue.setIP("");
                                mdeviceBeanValueIP.setIP("");
                                CoreLib.getInstance().getDeviceLibInstance().refreshDeviceList();
                                break;
                            }
                        }
                    }
                } else {
                    ips.add(mdeviceBeanValue.getIP());
                }
            }
        }
        if (mUpdateListener != null) {
            mUpdateListener.onUpdate(mListNew);
        }
        ips.clear();
    }

    /**
     * Reads only the cached map, so it returns false until something has loaded it. A key matches
     * when it contains the given MAC. A main MAC skips keys containing "@", and the first accepted
     * match decides the result by whether it has a private key.
     */
    public boolean detectDevice(String mac) {
        boolean isSub = mac.contains("@");
        if (mList != null) {
            LogUtil.e("DeviceManagerUtil", "" + mList);
            for (Map.Entry<String, DeviceBean> entry : mList.entrySet()) {
                DeviceBean deviceBean = entry.getValue();
                String macKey = entry.getKey();
                if (deviceBean != null && macKey.contains(mac)) {
                    if (isSub) return !TextUtils.isEmpty(deviceBean.getPrivateKey());
                    else if (!macKey.contains("@"))
                        return !TextUtils.isEmpty(deviceBean.getPrivateKey());
                }
            }
        }
        return false;
    }

    /**
     * Uses the same matching as detectDevice. The first accepted entry is marked offline both on
     * the bean and in the device manager, under its full key.
     */
    public void setDeviceOffline(String mac) {
        boolean isSub = mac.contains("@");
        if (mList == null) mList = CoreLib.getInstance().getDeviceLibInstance().getAllDeviceList();
        for (Map.Entry<String, DeviceBean> entry : mList.entrySet()) {
            DeviceBean deviceBean = entry.getValue();
            String macKey = entry.getKey();
            if (deviceBean != null && macKey.contains(mac)) {
                if (isSub || !macKey.contains("@")) {
                    deviceBean.setDeviceState(DeviceState.OFFLINE);
                    CoreLib.getInstance().getDeviceLibInstance().setDeviceStates(macKey, DeviceState.OFFLINE);
                    break;
                }
            }
        }
    }

    /**
     * Returns the first entry whose key contains the MAC, excluding sub-device keys when the MAC
     * itself has no "@". Returns null if nothing matches.
     */
    public DeviceBean getDeviceByLikeMac(String mac) {
        boolean isSub = mac.contains("@");
        DeviceBean deviceBean = null;
        if (mList == null) mList = CoreLib.getInstance().getDeviceLibInstance().getAllDeviceList();
        for (Map.Entry<String, DeviceBean> entry : mList.entrySet()) {
            String macKey = entry.getKey();
            if ((isSub || !macKey.contains("@")) && macKey.contains(mac)) {
                deviceBean = entry.getValue();
                break;
            }
        }
        return deviceBean;
    }
}
