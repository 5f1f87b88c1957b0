/*
 * Request payload of a device serial, validate code and family id, sent by its QueryAction as
 * "thr_yingshi_add_device" with a null node id and read back as a CameraAddDeviceResponse.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.CameraAddDeviceResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 摄像机添加设备的接口
 */
public class CameraAddDeviceRequest {
    private String device_serial;
    private String validate_code;
    /**
     * Unlike CameraDeleteDeviceRequest, which carries only serial and code, this payload also
     * names the target family; it is 0 until set.
     */
    private long family_id;

    public String getDevice_serial() {
        return device_serial;
    }

    public void setDevice_serial(String device_serial) {
        this.device_serial = device_serial;
    }

    public String getValidate_code() {
        return validate_code;
    }

    public void setValidate_code(String validate_code) {
        this.validate_code = validate_code;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public static class QueryAction extends AsyncQuery<CameraAddDeviceRequest, CameraAddDeviceResponse> {
        @Override
        protected String getMethod() {
            return "thr_yingshi_add_device";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

}
