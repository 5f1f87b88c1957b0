/*
 * Carries a family id, a creator id and a scene id and names the remote method
 * custom_scene_template_apply. QueryAction pairs it with a CustomSceneTemplateApplyResponse, and
 * getRequestMethod returns the same static method string that QueryAction.getMethod reports.
 */
package cn.alrebex.it.phone.scene.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneTemplateApplyResponse;

/**
 * Description:一键执行群组场景从模板编辑实体
 */
public class CustomSceneTemplateApplyRequest implements IGetMethod {
    /**
     * 家庭id
     */
    private long family_id;
    /**
     * 创建人id
     */
    private long user_id;

    /**
     * 场景id
     */
    private long scene_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns 0, the primitive default, when no scene id was ever set.
     */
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

    public static class QueryAction extends AsyncQuery<CustomSceneTemplateApplyRequest, CustomSceneTemplateApplyResponse> {
        public static String method = "custom_scene_template_apply";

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
