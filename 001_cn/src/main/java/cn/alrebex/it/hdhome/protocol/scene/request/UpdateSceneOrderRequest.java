/*
 * Request body for the dm_update_scene_order call: a family id plus a list of UpdateSceneOrderBean
 * entries. Its nested QueryAction binds this body to a NoMsgResponse result, so the call returns
 * no payload of its own.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.UpdateSceneOrderBean;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * 更新场景排序
 */
public class UpdateSceneOrderRequest implements IGetMethod {
    private long family_id;

    /**
     * The setter stores the caller's list reference, not a copy, so later changes to that list
     * show up here.
     */
    private List<UpdateSceneOrderBean> list;
    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<UpdateSceneOrderBean> getList() {
        return list;
    }

    public void setList(List<UpdateSceneOrderBean> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        // The static field is read at call time, so getRequestMethod and QueryAction.getMethod
        // return the same name even if QueryAction.method is reassigned.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UpdateSceneOrderRequest, NoMsgResponse> {
        public static String method = "dm_update_scene_order";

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
