/*
 * Holds scene id, family id, enable and type for a scene update call and binds them through the
 * nested AsyncQuery subclass to the method name dm_update_scene. The reply type is NoMsgResponse,
 * so there is no payload class specific to this call. getRequestMethod and getMethod read one
 * static method string.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class OpenSceneRequest implements IGetMethod {

    private int scene_id;
    private long family_id;
    /**
     * Like the other primitive fields, enable and type are 0 when their setters are never called,
     * and no range is checked here.
     */
    private int enable;
    private int type;

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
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

    public static class QueryAction extends AsyncQuery<OpenSceneRequest, NoMsgResponse> {
        public static String method = "dm_update_scene";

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
