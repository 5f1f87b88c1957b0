/*
 * Authorizes media access for several devices in one call: the caller builds AuthBean entries, and
 * the overridden toRequestJson sends the list itself as the payload rather than this object's
 * fields.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;
import cn.alrebex.it.melvirel.external.JsonAsyncQuery;
import cn.alrebex.it.logger.BHLog;

import java.util.List;

public class AuthMediaBatchRequest extends AbstractRequest {

    /**
     * The caller's list is stored without copying, so entries added to it before toRequestJson
     * runs end up in the request.
     */
    final List<AuthBean> authBeans;

    public AuthMediaBatchRequest(List<AuthBean> authBeans) {
        this.authBeans = authBeans;
    }

    @Override
    public String toRequestJson() {

        // Serializes the list as a JSON array via listObjToJson, so the payload has no authBeans
        // wrapper key around the entries.
        String request = GsonUtil.generateContentJsonStr(ProtocolUtil.getReq_id(), getRequestMethod(),  GsonUtil.listObjToJson(authBeans));
        BHLog.d(getClass().getName(), "request: " + request);
        return request;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<AuthMediaBatchRequest> {
        public static String method = "3d_music_device_auth_batch";

        @Override
        protected String getMethod() {
            return method;
        }


        @Override
        protected String getNodeId() {
            return null;
        }
    }

    /**
     * One device's authorization entry; the constructor argument authType is stored in the field
     * named auth.
     */
    public static class AuthBean {
        int device_id;
        long family_id;
        String device_uuid;
        int  auth;
        long user_id;

        /**
         * Leaves user_id at its default of 0.
         */
        public AuthBean(int device_id, long family_id, String device_uuid, int authType) {
            this.device_id = device_id;
            this.family_id = family_id;
            this.device_uuid = device_uuid;
            this.auth = authType;
        }

        public AuthBean(int device_id, long family_id, String device_uuid, int authType, long user_id) {
            this.device_id = device_id;
            this.family_id = family_id;
            this.device_uuid = device_uuid;
            this.auth = authType;
            this.user_id = user_id;

        }
    }

}
