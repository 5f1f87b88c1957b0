/*
 * Request body carrying the scene id to delete. getRequestMethod returns the same method name its
 * QueryAction uses, and QueryAction runs the call through AsyncQuery and expects a NoMsgResponse.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * Description:删除场景
 */
public class CustomSceneDeleteRequest implements IGetMethod {
    /**
     * 场景id
     */
    private long scene_id;

    public long getScene_id() {
        return scene_id;
    }

    public void setScene_id(long scene_id) {
        this.scene_id = scene_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CustomSceneDeleteRequest, NoMsgResponse> {
        /**
         * Public static and not final; getRequestMethod and getMethod both read this one field.
         */
        public static String method = "custom_scene_delete";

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
