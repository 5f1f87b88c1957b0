/*
 * Queries the available media sources for one device; its single device_uuid field forms the
 * payload, and QueryAction gives the source-list command.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 查询媒资来源
 *
 */

public class GetMediaVendorListRequest extends AbstractRequest {
    String device_uuid;

    /**
     * device_uuid stays null, and no setter exists to fill it later.
     */
    public GetMediaVendorListRequest() {
    }

    public GetMediaVendorListRequest(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction  extends JsonAsyncQuery<GetMediaVendorListRequest> {

        public static String method = "3d_music_get_source";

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
