/*
 * Request payload of a device serial and validate code, sent by its QueryAction as
 * "thr_yingshi_del_device" with a null node id and read back as a CameraDeleteDeviceResponse;
 * unlike the add request it carries no family id.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.CameraDeleteDeviceResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class CameraDeleteDeviceRequest {
    private String device_serial;
    private String validate_code;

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

    public static class QueryAction extends AsyncQuery<CameraDeleteDeviceRequest, CameraDeleteDeviceResponse> {
        @Override
        protected String getMethod() {
            return "thr_yingshi_del_device";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
