package com.dorlavex.yaokansdk.manager;

import android.content.Context;
import android.util.Log;

import com.dorlavex.yaokansdk.model.Order;
import com.dorlavex.yaokansdk.model.RemoteCtrl;
import com.dorlavex.yaokansdk.model.YkDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the IR-remote vendor SDK's cloud link (MQTT over SSL to the vendor cloud, whose address the
 * init reply names). The vendor cloud is not rebuilt: the link never connects, so nothing is published and
 * no device is online. The devices the SDK hands it are kept, so lookups by did and mac answer from them.
 */
public class WANManager {

    private static volatile WANManager instance;

    private final String url;
    private final Map<String, YkDevice> devices = new ConcurrentHashMap<>();
    private OnConnectedListener onConnectedListener;

    public interface OnConnectedListener {
        void onConnected();
    }

    private WANManager(String url) {
        this.url = url;
    }

    public static WANManager instanceWANManager() {
        return instance;
    }

    public static synchronized WANManager instanceWANManager(Context context, String url) {
        if (instance == null) {
            instance = new WANManager(url);
        }
        return instance;
    }

    public void connect() {
        Log.w("WANManager", "no vendor cloud at " + url + ": not connected");
    }

    public void disconnect() {
    }

    public boolean isConnect() {
        return false;
    }

    public void setOnConnectedListener(OnConnectedListener listener) {
        this.onConnectedListener = listener;
    }

    public List<YkDevice> getWanDevices() {
        return new ArrayList<>(devices.values());
    }

    public YkDevice getWanDevices(String did) {
        return did == null ? null : devices.get(did);
    }

    public String getMac(String did) {
        YkDevice device = getWanDevices(did);
        return device == null ? did : device.getMac();
    }

    public String getDid(String mac) {
        for (YkDevice device : devices.values()) {
            if (mac != null && mac.equalsIgnoreCase(device.getMac())) {
                return device.getDid();
            }
        }
        return null;
    }

    public boolean isOnline(String did) {
        return false;
    }

    public void putDevice(String did, YkDevice device) {
        if (did != null && device != null) {
            devices.put(did, device);
        }
    }

    public void delDevice(String mac) {
        String did = getDid(mac);
        if (did != null) {
            devices.remove(did);
        }
    }

    public void subDid(String did) {
    }

    public void subDid(String did, YkDevice device) {
        putDevice(did, device);
    }

    public void subDid2(String did, YkDevice device) {
        putDevice(did, device);
    }

    public void queryStatus(String did) {
    }

    public void queryStatus(List<YkDevice> list) {
    }

    public void mpeStatusQuery(String mac, String gfskModel, String sn, String bid) {
    }

    public void publishDown(String did, String msg) {
    }

    public void publishMessage(String topic, String msg) {
    }

    public void sendOrder(String did, Order order) {
    }

    public void setRemoteCtrl(RemoteCtrl remoteCtrl) {
    }

    public void setKey(String key) {
    }
}
