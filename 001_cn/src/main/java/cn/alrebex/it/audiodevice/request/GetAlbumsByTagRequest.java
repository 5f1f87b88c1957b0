/*
 * Lists albums under a chosen tag for a device, one page at a time; fields are serialized by
 * AbstractRequest.toRequestJson, and QueryAction sends the album-list command through
 * JsonAsyncQuery.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

/**
 * 网络请求接口
 * 根据标签查询专辑接口
 *
 */

public class GetAlbumsByTagRequest extends AbstractRequest {
    Integer source_type;            //媒资来源id
    String category_id;             //媒资目录id
    String device_uuid;             //用户选择的设备UUID
    String tag;                     //用户选择的标签tag
    Integer page;                   //当前页
    Integer count;                  //每页返回的数量


    /**
     * Leaves every field null, page and count included, which unlike AudioSearchRequest have no
     * default values.
     */
    public GetAlbumsByTagRequest() {
    }

    /**
     * There are no setters, so these six arguments are the only way to fill the fields from
     * outside the package.
     */
    public GetAlbumsByTagRequest(Integer source_type, String category_id, String device_uuid, String tag, Integer page, Integer count) {
        this.source_type = source_type;
        this.category_id = category_id;
        this.device_uuid = device_uuid;
        this.tag = tag;
        this.page = page;
        this.count = count;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }


    public static class QueryAction extends JsonAsyncQuery<GetAlbumsByTagRequest> {

        public static String method = "3d_music_get_album_list";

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
