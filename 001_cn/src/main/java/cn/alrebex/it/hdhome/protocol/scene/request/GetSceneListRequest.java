/*
 * Holds the family id and an int type for a scene list query, and binds them through the nested
 * AsyncQuery subclass to its method name and to GetSceneListResponse as the reply type. The
 * request and the query read the same static string, so they name the same method even if that
 * string is reassigned.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.scene.response.GetSceneListResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetSceneListRequest implements IGetMethod{
    private long family_id;
    private int type;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetSceneListRequest, GetSceneListResponse> {
        public static String method = "dm_get_scene";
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
