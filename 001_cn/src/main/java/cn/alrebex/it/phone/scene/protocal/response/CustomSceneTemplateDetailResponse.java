package cn.alrebex.it.phone.scene.protocal.response;

import cn.alrebex.it.phone.scene.beans.SceneTemplateDetailConditionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景模板详情返回数据
 */
public class CustomSceneTemplateDetailResponse {

    private String scene_name;
    private int scene_type;
    private String scene_icon;
    private String scene_desc;
    private String scene_introduce;
    private List<SceneTemplateDetailConditionBean> condition_list = new ArrayList<>();

    public String getScene_name() {
        return scene_name;
    }

    public int getScene_type() {
        return scene_type;
    }

    public String getScene_icon() {
        return scene_icon;
    }

    public String getScene_desc() {
        return scene_desc;
    }

    public String getScene_introduce() {
        return scene_introduce;
    }

    public List<SceneTemplateDetailConditionBean> getCondition_list() {
        return condition_list;
    }
}
