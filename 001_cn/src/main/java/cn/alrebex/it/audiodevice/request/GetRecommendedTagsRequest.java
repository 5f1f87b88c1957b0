/*
 * Fetches recommended tags for a media source on a device; its fields are serialized through
 * AbstractRequest.toRequestJson, and QueryAction names the tag command.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 网络请求接口
 * <p/>
 * 查询媒资来源推荐标签接口
 *
 */

public class GetRecommendedTagsRequest extends AbstractRequest {

    /**
     * Primitive long here, where sibling requests use Integer, so it defaults to 0 rather than
     * null with the no-arg constructor.
     */
    long source_type;    // 媒资来源id
    String device_uuid;

    public GetRecommendedTagsRequest() {
    }

    public GetRecommendedTagsRequest(long source_type, String device_uuid) {
        this.source_type = source_type;
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }


    public static class QueryAction extends JsonAsyncQuery<GetRecommendedTagsRequest> {

        public static String method = "3d_music_get_recommended_tags";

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
