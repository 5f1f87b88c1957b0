/*
 * Static holder that forwards router and device ids to the CloudRemote registered by load(). While
 * nothing is loaded, before setup or after unload(), the setters do nothing.
 */
package cn.alrebex.it.melvirel.external;

import cn.alrebex.it.melvirel.remote.CloudRemote;

/**
 * CloudRemote配置类
 */
public class CloudRemoteSettings {

    /**
     * Set and cleared by RemoteFactory.make and release.
     */
    private static CloudRemote mRemote = null;

    /**
     * load
     * @param remote CloudRemote实例
     */
    public static void load(CloudRemote remote) {
        mRemote = remote;
    }

    /**
     * unload
     */
    public static void unload() {
        mRemote = null;
    }

    /**
     * setRouterId
     * @param routerId  云端的路由器ID（多分享）
     */
    public static void setRouterId(long routerId) {
        if (mRemote != null) {
            mRemote.setRouterId(routerId);
        }
    }

    /**
     * 设置 设备ID
     * @param deviceId
     */
    public static void setDeviceId(long deviceId){
        if (mRemote!=null){
            mRemote.setDeviceId(deviceId);
        }
    }

}
