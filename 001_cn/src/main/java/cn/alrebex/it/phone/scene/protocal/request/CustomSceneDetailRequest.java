/*
 * Request body carrying the scene id to look up. getRequestMethod returns the same method name its
 * QueryAction uses, and QueryAction runs the call through AsyncQuery and expects a
 * CustomSceneDetailResponse.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneDetailResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * Description:场景详情
 */
public class CustomSceneDetailRequest implements IGetMethod {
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

    public static class QueryAction extends AsyncQuery<CustomSceneDetailRequest, CustomSceneDetailResponse> {
        /**
         * Public static and not final; getRequestMethod and getMethod both read this one field.
         */
        public static String method = "custom_scene_detail";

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
