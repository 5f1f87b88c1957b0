/*
 * Holds the device id and user id shared by the device-control request types, on top of
 * AbstractRequest. Both ids are plain longs and are 0 until set.
 */
package cn.alrebex.it.audiodevice.request;

/**
 * 音箱远程控制请求的公共参数：操作的设备id与发出命令的用户id
 */
public abstract class AudioRemoteBaseRequest extends AbstractRequest {

    /**
     * 操作的设备id
     */
    private long deviceId;

    /**
     * 发出命令的用户id
     */
    private long userId;

    public long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
