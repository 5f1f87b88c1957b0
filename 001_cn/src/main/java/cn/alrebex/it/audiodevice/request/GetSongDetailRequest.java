/*
 * Fetches details of one song from the server; its three fields are serialized by
 * AbstractRequest.toRequestJson, and QueryAction uses AsyncQuery with BaseResponse as the reply
 * type.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.audiodevice.response.BaseResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 向服务器获取歌曲详情
 *
 */
public class GetSongDetailRequest extends AbstractRequest {

    Integer source_type;
    String device_uuid;
    /**
     * Boxed Long, so the no-arg constructor leaves song_id null; there are no setters to fill it
     * afterwards.
     */
    Long song_id;

    public GetSongDetailRequest() {
    }

    public GetSongDetailRequest(Integer source_type, String device_uuid, Long song_id) {
        this.source_type = source_type;
        this.device_uuid = device_uuid;
        this.song_id = song_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }


    public static class QueryAction extends AsyncQuery<GetSongDetailRequest, BaseResponse> {

        public static String method = "3d_music_get_song_detail";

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
