/*
 * Asks for the music authorization status of one user within a family; user_id and family_id form
 * the payload, and QueryAction supplies the user-stat command.
 */
package cn.alrebex.it.audiodevice.request;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

public class GetMusicAuthUserStatRequest extends AbstractRequest {

    /**
     * Boxed Long, so unlike the family-stat request these can be null when the no-arg constructor
     * is used.
     */
    Long user_id;
    Long family_id;


    public GetMusicAuthUserStatRequest() {
    }

    public GetMusicAuthUserStatRequest(Long user_id, Long family_id) {
        this.user_id = user_id;
        this.family_id = family_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends JsonAsyncQuery<GetMusicAuthUserStatRequest> {

        public static String method = "3d_music_auth_user_stat";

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
