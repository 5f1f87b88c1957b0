/*
 * Fetches the category list for one media source and device; the two fields become the payload via
 * AbstractRequest.toRequestJson, and QueryAction names the category command for JsonAsyncQuery.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 根据媒资来源信息查询目录列表
 *
 */

public class GetCategoryListRequest extends AbstractRequest {

    Integer source_type;        //媒资来源id
    String device_uuid;         //查询的用户所选设备的uuid

    /**
     * Both fields stay null; there are no setters to fill them later.
     */
    public GetCategoryListRequest() {
    }

    public GetCategoryListRequest(Integer source_type, String device_uuid) {
        this.source_type = source_type;
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }


    public static class QueryAction extends JsonAsyncQuery<GetCategoryListRequest> {

        public static String method = "3d_music_get_category";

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
