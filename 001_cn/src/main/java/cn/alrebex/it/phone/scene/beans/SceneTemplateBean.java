/*
 * Data holder for one recommended template; only template_name has a setter, the other fields have
 * getters alone.
 */
package cn.alrebex.it.phone.scene.beans;

/**
 * 推荐场景模板; template_name 只在每组的第一项上由列表页填上, 作为组标题
 */
public class SceneTemplateBean {
    private int scene_id;
    private String scene_name;
    private String scene_desc;
    private String scene_icon;
    /**
     * Null on every item but the first of its group, which is how that item is told apart as the
     * group header.
     */
    private String template_name;

    public int getScene_id() {
        return scene_id;
    }

    public String getScene_name() {
        return scene_name;
    }

    public String getScene_desc() {
        return scene_desc;
    }

    public String getScene_icon() {
        return scene_icon;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }
}
