/*
 * Carries a source type and device uuid for a tag query, and names the query method through the
 * static field of its nested QueryAction, which getRequestMethod reads as well. The no-argument
 * constructor leaves both fields null.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetTagsRequest extends AbstractRequest {

    /**
     * 来源
     */
    Integer source_type;

    /**
     * 设备唯一ID
     */
    String device_uuid;

    public GetTagsRequest() {
    }

    public GetTagsRequest(Integer source_type, String device_uuid) {
        this.source_type = source_type;
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetTagsRequest> {
        public static String method = "3d_music_get_tags";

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
