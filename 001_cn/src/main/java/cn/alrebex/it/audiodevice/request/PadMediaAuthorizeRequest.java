/*
 * Holds a family id, device id and device uuid for a device authorisation call and pairs them with
 * a nested QueryAction whose result type is BaseResponse. getRequestMethod reads the action's
 * static method field, so it returns whatever string that field holds when it is called.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.BaseResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class PadMediaAuthorizeRequest extends AbstractRequest {

    /**
     * 家庭id
     */
    long family_id;

    /**
     * 设备id
     */
    long device_id;

    /**
     * 设备唯一id
     */
    String device_uuid;

    public PadMediaAuthorizeRequest() {

    }

    public PadMediaAuthorizeRequest(long family_id, long device_id, String device_uuid) {
        this.family_id = family_id;
        this.device_id = device_id;
        this.device_uuid = device_uuid;
    }

    public static PadMediaAuthorizeRequest newEmpty() {
        return new PadMediaAuthorizeRequest();
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<PadMediaAuthorizeRequest, BaseResponse> {

        /**
         * this.method writes the static field that every QueryAction and getRequestMethod share.
         * Building new QueryAction("x") therefore makes later getMethod and getRequestMethod calls
         * return "x". Because this constructor is declared, the class has no no-argument
         * constructor.
         */
        public QueryAction(String m) {
            this.method = m;
        }

        public static String method = "3d_music_device_auth";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
