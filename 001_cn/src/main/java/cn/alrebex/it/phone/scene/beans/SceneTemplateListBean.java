/*
 * A named, sortable group of templates. compareTo orders beans by template_sort ascending, so
 * Collections.sort puts lower numbers first.
 */
package cn.alrebex.it.phone.scene.beans;

import java.util.List;

public class SceneTemplateListBean implements Comparable<SceneTemplateListBean> {
    private int template_sort;
    private String template_name;
    private List<SceneTemplateBean> template_items;


    public int getTemplate_sort() {
        return template_sort;
    }

    public void setTemplate_sort(int template_sort) {
        this.template_sort = template_sort;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public List<SceneTemplateBean> getTemplate_items() {
        return template_items;
    }

    public void setTemplate_items(List<SceneTemplateBean> template_items) {
        this.template_items = template_items;
    }


    @Override
    public int compareTo(SceneTemplateListBean sceneTemplateListBean) {
        // Gives a negative result when this sort value is smaller; for example, 2 against 5 gives
        // -3, so the bean with 2 sorts first.
        return this.template_sort - sceneTemplateListBean.template_sort;

    }

}
