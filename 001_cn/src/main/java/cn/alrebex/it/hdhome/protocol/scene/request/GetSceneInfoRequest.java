/*
 * Holds the family id and scene id for a scene detail query and ties them, through the nested
 * AsyncQuery subclass, to a method name and to GetSceneInfoResponse as the reply type.
 * getRequestMethod and getMethod both read the one static method string.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.scene.response.GetSceneInfoResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetSceneInfoRequest implements IGetMethod{
    private long family_id;
    private int scene_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetSceneInfoRequest, GetSceneInfoResponse> {
        public static String method = "dm_get_scene_detail";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null for the node id, as the nested queries of every scene request here do.
            return null;
        }
    }
}
