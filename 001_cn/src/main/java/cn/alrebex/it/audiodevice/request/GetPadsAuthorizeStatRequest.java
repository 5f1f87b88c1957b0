/*
 * Checks authorization status for one user on one device; user_id and device_uuid are serialized
 * by AbstractRequest.toRequestJson, and QueryAction names the command for JsonAsyncQuery.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetPadsAuthorizeStatRequest extends AbstractRequest {

    Long user_id;
    String device_uuid;

    /**
     * Leaves both fields null; nothing in the class can set them afterwards.
     */
    public GetPadsAuthorizeStatRequest() {
    }

    public GetPadsAuthorizeStatRequest(Long user_id, String device_uuid) {
        this.user_id = user_id;
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetPadsAuthorizeStatRequest> {

        public static String method = "3d_music_auth_stat";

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
