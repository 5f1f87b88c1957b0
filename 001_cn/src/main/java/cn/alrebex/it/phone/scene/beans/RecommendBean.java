/*
 * Carries one recommended scene: an id, name, description, introduction, type code, icon string, a
 * list of condition groups and a flat template list of condition items. templateList starts as an
 * empty ArrayList. condition_list and all strings start null, and their getters return them
 * unchanged, so callers must null-check them. templateList holds the same nested item type the
 * groups in condition_list hold, so items taken from the groups can be added to it directly.
 */
package cn.alrebex.it.phone.scene.beans;

import java.util.ArrayList;
import java.util.List;

public class RecommendBean {
    private long scene_id;

    private String scene_name;

    private String scene_desc;

    private String scene_introduce;

    private int scene_type;

    private String scene_icon;

    private List<SceneRecommendBean> condition_list;

    /**
     * Non-null at construction, but setTemplateList can replace it with null.
     */
    private List<SceneRecommendBean.ConditionItem> templateList=new ArrayList<>();

    public long getScene_id() {
        return scene_id;
    }

    public void setScene_id(long scene_id) {
        this.scene_id = scene_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public String getScene_desc() {
        return scene_desc;
    }

    public void setScene_desc(String scene_desc) {
        this.scene_desc = scene_desc;
    }

    public int getScene_type() {
        return scene_type;
    }

    public void setScene_type(int scene_type) {
        this.scene_type = scene_type;
    }

    public String getScene_icon() {
        return scene_icon;
    }

    public void setScene_icon(String scene_icon) {
        this.scene_icon = scene_icon;
    }

    public List<SceneRecommendBean> getCondition_list() {
        return condition_list;
    }

    public void setCondition_list(List<SceneRecommendBean> condition_list) {
        this.condition_list = condition_list;
    }

    public String getScene_introduce() {
        return scene_introduce;
    }

    public void setScene_introduce(String scene_introduce) {
        this.scene_introduce = scene_introduce;
    }

    public List<SceneRecommendBean.ConditionItem> getTemplateList() {
        return templateList;
    }

    public void setTemplateList(List<SceneRecommendBean.ConditionItem> templateList) {
        this.templateList = templateList;
    }
}
