/*
 * Wraps the list of scene templates; getTemplate_list returns the stored list as-is, so unlike
 * some other responses here it can be null.
 */
package cn.alrebex.it.phone.scene.protocal.response;

import cn.alrebex.it.phone.scene.beans.SceneTemplateListBean;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class CustomSceneTemplateListResponse {

    private List<SceneTemplateListBean> template_list;

    public List<SceneTemplateListBean> getTemplate_list() {
        return template_list;
    }

    public void setTemplate_list(List<SceneTemplateListBean> template_list) {
        this.template_list = template_list;
    }

}
