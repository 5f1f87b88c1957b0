/*
 * Holds a device serial and validation code for the "thr_yingshi_del_device" call, whose reply
 * type is YingshiDelDeviceResponse. Values go in through setters, and the class checks neither of
 * them.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.device.YingshiDelDeviceResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class YingshiDelDeviceRequest {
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


    /**
     * getNodeId returns null, so no node id accompanies the call.
     */
    public static class QueryAction extends AsyncQuery<YingshiDelDeviceRequest, YingshiDelDeviceResponse>{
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
