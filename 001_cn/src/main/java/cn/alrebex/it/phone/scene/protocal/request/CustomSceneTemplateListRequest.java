/*
 * Has no fields of its own and only supplies the remote method name custom_scene_template_list;
 * QueryAction pairs it with a CustomSceneTemplateListResponse.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneTemplateListResponse;

/**
 * Description:查询场景模板列表实体
 */
public class CustomSceneTemplateListRequest implements IGetMethod {

    /**
     * Reads the same static field that QueryAction.getMethod returns, so both give one name.
     */
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<CustomSceneTemplateListRequest, CustomSceneTemplateListResponse> {
        public static String method = "custom_scene_template_list";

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
