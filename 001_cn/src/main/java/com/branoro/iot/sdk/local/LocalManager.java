/*
 * Process-wide entry point that hands cloud configuration to KeyManager and forwards device
 * connection requests to DeviceRegistry, swallowing some failures.
 */
package com.branoro.iot.sdk.local;

import android.text.TextUtils;

import com.branoro.iot.sdk.local.sst.ChannelConfig;
import com.branoro.iot.sdk.local.connection.DeviceRegistry;
import com.branoro.iot.sdk.local.sst.exception.SstException;
import com.branoro.iot.sdk.local.device.KeyManager;

/**
 * 连接管理类
 */
public class LocalManager {

    /**
     * volatile lets the double-checked lazy init in getInstance publish a fully built instance.
     */
    public static volatile LocalManager instance = null;

    private LocalManager(){
        // prevent from new instance
    }

    public static LocalManager getInstance(){
        if (instance == null) {
            synchronized (LocalManager.class) {
                if(instance == null){
                    instance = new LocalManager();
                }
            }
        }
        return instance;
    }


    public void register(ChannelConfig channelConfig) {
        KeyManager.getInstance().setCloudService(channelConfig);
    }

    public void connectDevice(String deviceId, String ip) {
        // An IllegalArgumentException from the registry is dropped, so the caller gets no signal
        // of a rejected request.
        try {
            DeviceRegistry.getInstance().connectDevice(deviceId, ip);
        }catch (IllegalArgumentException e){
            // do nothing
        }
    }

    /**
     * 连接安全模式的设备
     */
    public void connectDeviceSecure(String token, String ssid,String ip,String deviceId) {
        // Nothing happens for a null or empty ssid; an SstException is printed and not rethrown.
        if(!TextUtils.isEmpty(ssid)){
            try {
                DeviceRegistry.getInstance().connectDeviceSecure(token, ssid,ip,deviceId);
            } catch (SstException e) {
                e.printStackTrace();
            }

        }

    }

}
