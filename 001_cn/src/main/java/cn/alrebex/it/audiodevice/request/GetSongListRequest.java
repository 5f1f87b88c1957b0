/*
 * Carries the parameters for a paged song-list query (source type, album id, device uuid, count
 * and page) and ties them to the method string held by its nested QueryAction. getRequestMethod
 * and QueryAction.getMethod both read that one static field, so the request and its action report
 * the same method name.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetSongListRequest extends AbstractRequest {

    /**
     * 来源
     */
    Integer source_type;

    /**
     * 专辑id
     */
    String album_id;

    /**
     * 设备唯一ID
     */
    String device_uuid;

    /**
     * 数量
     */
    Integer count;

    /**
     * 页数
     */
    Integer page;

    /**
     * Leaves all five boxed fields null until the five-argument constructor or other code sets
     * them.
     */
    public GetSongListRequest() {
    }

    public GetSongListRequest(Integer source_type, String album_id, String device_uuid, Integer count, Integer page) {
        this.source_type = source_type;
        this.album_id = album_id;
        this.device_uuid = device_uuid;
        this.count = count;
        this.page = page;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetSongListRequest> {
        public static String method = "3d_music_get_song_list";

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
