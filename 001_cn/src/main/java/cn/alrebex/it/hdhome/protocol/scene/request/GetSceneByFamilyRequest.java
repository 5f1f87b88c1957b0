/*
 * Requests the scenes of one family, carrying only the family id and naming the method
 * "dm_get_scenes_by_family". QueryAction binds it to GetSceneByFamilyResponse, and
 * getRequestMethod reads the same static field.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.scene.response.GetSceneByFamilyResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetSceneByFamilyRequest implements IGetMethod{
    /**
     * Defaults to 0 when setFamily_id is not called.
     */
    private long family_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<GetSceneByFamilyRequest, GetSceneByFamilyResponse> {
        public static String method = "dm_get_scenes_by_family";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null, so no node id is set.
            return null;
        }
    }
}
