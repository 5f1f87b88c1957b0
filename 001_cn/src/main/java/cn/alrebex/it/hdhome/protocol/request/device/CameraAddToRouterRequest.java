/*
 * Request payload of mac, proto, is_dlna and an AttributeBean holding device serial and validate
 * code. Its QueryAction takes the method string in its constructor, so the same payload and the
 * CameraAddToRouterResponse reply type serve whichever method the caller passes, with a null node
 * id. proto and is_dlna are Strings here, unlike the int proto in AddDeviceRequest.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.response.CameraAddToRouterResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class CameraAddToRouterRequest {
    private String mac;
    private String proto;
    private String is_dlna;
    /**
     * Unlike the other fields, this one is camelCase attributeBean rather than snake_case, and it
     * is null until set.
     */
    private AttributeBean attributeBean;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getProto() {
        return proto;
    }

    public void setProto(String proto) {
        this.proto = proto;
    }

    public String getIs_dlna() {
        return is_dlna;
    }

    public void setIs_dlna(String is_dlna) {
        this.is_dlna = is_dlna;
    }

    public AttributeBean getAttributeBean() {
        return attributeBean;
    }

    public void setAttributeBean(AttributeBean attributeBean) {
        this.attributeBean = attributeBean;
    }

    public static class QueryAction extends AsyncQuery<CameraAddToRouterRequest, CameraAddToRouterResponse> {
        private  String method;

        // The remote method name is chosen by the caller
        public QueryAction(String method) {
            // No null check: a null argument is stored and returned as is by getMethod.
            this.method = method;
        }

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }

    public static class AttributeBean {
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
    }
}
