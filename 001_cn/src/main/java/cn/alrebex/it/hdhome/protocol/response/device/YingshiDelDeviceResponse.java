/*
 * Carries only the device_uuid named in the delete reply, the same single field as
 * CameraDeleteDeviceResponse.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

/**
 * 第三方摄像头删除的回复
 */
public class YingshiDelDeviceResponse {

    private String device_uuid;

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }
}
