/*
 * Requests the recommended selection of songs for a media source and device, serialized from its
 * two fields; QueryAction sends the recommended-selection command.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetRecommendedSelectionSongListRequest extends AbstractRequest {

    Integer source_type;
    String device_uuid;

    /**
     * The only constructor, so both values must be given up front; unlike GetCategoryListRequest
     * there is no no-arg form.
     */
    public GetRecommendedSelectionSongListRequest(Integer source_type, String device_uuid) {
        this.source_type = source_type;
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetRecommendedSelectionSongListRequest> {

        public static String method = "3d_music_source_recommended_selection";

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
