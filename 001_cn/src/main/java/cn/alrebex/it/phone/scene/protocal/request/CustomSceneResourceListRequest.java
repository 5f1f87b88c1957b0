/*
 * Carries one resource type code and names the remote method custom_scene_resource_list.
 * QueryAction pairs it with a CustomSceneResourceListResponse, and getRequestMethod returns the
 * same static method string.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneResourceListResponse;

/**
 * Description:查询场景关联资源实体
 */
public class CustomSceneResourceListRequest implements IGetMethod {
    /**
     * 要查询的资源类型(1-表示智能图标资源，2-表示语音唤醒词资源)
     */
    private int resource_type;

    public int getResource_type() {
        return resource_type;
    }

    /**
     * The setter accepts any int. An unset resource_type reads as 0, which is neither of the two
     * codes the field's note lists.
     */
    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CustomSceneResourceListRequest, CustomSceneResourceListResponse> {
        public static String method = "custom_scene_resource_list";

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
