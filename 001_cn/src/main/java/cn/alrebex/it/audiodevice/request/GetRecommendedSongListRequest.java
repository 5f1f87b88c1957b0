/*
 * Requests the recommended song list for a media source and device; the same two fields as the
 * selection request are serialized, but QueryAction sends a different command.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetRecommendedSongListRequest extends AbstractRequest {

    Integer source_type;
    String device_uuid;


    /**
     * Sole constructor, so both fields are fixed at creation; no setters follow.
     */
    public GetRecommendedSongListRequest(Integer source_type, String device_uuid) {
        this.source_type = source_type;
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetRecommendedSongListRequest> {

        public static String method = "3d_music_source_recommended";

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
