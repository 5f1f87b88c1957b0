/*
 * Asks for the music authorization status of a family; the family id is the only field serialized
 * by AbstractRequest.toRequestJson, and QueryAction names the command.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetMusicAuthFamilyStatRequest extends AbstractRequest {

    /**
     * Primitive long, so it is 0 rather than null when the no-arg constructor is used.
     */
    private long family_id;

    public GetMusicAuthFamilyStatRequest() {
    }

    public GetMusicAuthFamilyStatRequest(long familyId) {
        family_id = familyId;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetMusicAuthFamilyStatRequest> {

        public static String method = "3d_music_auth_family_stat";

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
