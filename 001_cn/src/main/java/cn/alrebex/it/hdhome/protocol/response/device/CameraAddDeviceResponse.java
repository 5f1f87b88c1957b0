/*
 * Holds the device_uuid string and the numeric device_id from the reply after a camera is added;
 * each stays null or zero until its setter runs.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

/**
 * 摄像头添加的回复
 */
public class CameraAddDeviceResponse {

    private String device_uuid;
    private long device_id;

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }
}
