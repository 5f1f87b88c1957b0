/*
 * Represents one condition group of a recommended scene: a trigger type, a relation type and a
 * list of ConditionItem. ConditionItem adds two display fields to the name, type code and url:
 * showTitle, false by default, and titleName, "" by default. Nothing else is initialized or
 * null-guarded, so getList and the other string getters may return null. Neither class overrides
 * equals, so lookups in lists compare by identity.
 */
package cn.alrebex.it.phone.scene.beans;

import java.util.List;

public class SceneRecommendBean {


    /**
     * trigger_type : 1
     * relation_type : 1
     * list : [{"condition_name":"衣柜有变化通知我","condition_type":1110,"condition_url":"http://1"}]
     */
    private int trigger_type;
    private int relation_type;
    /**
     * Null until set; unlike several other beans here, the getter does not substitute an empty
     * list.
     */
    private List<ConditionItem> list;

    @Override
    public String toString() {
        return "SceneTemplateDetailConditionBean{" +
                "trigger_type=" + trigger_type +
                ", relation_type=" + relation_type +
                ", list=" + list +
                '}';
    }

    public int getTrigger_type() {
        return trigger_type;
    }

    public void setTrigger_type(int trigger_type) {
        this.trigger_type = trigger_type;
    }

    public int getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(int relation_type) {
        this.relation_type = relation_type;
    }

    public List<ConditionItem> getList() {
        return list;
    }

    public void setList(List<ConditionItem> list) {
        this.list = list;
    }


    /**
     * Has the same three data fields as SceneTemplateDetailConditionBean.ConditionItem, but it is
     * a separate type, so values must be copied field by field between them.
     */
    public static class ConditionItem {
        /**
         * condition_name : 衣柜有变化通知我
         * condition_type : 1110
         * condition_url : http://1
         */

        private String condition_name;
        private int condition_type;
        private String condition_url;
        private boolean showTitle;
        /**
         * The only string field initialized, so getTitleName returns "" rather than null until
         * set.
         */
        private String titleName="";

        public String getCondition_name() {
            return condition_name;
        }

        public void setCondition_name(String condition_name) {
            this.condition_name = condition_name;
        }

        public int getCondition_type() {
            return condition_type;
        }

        public void setCondition_type(int condition_type) {
            this.condition_type = condition_type;
        }

        public String getCondition_url() {
            return condition_url;
        }

        public void setCondition_url(String condition_url) {
            this.condition_url = condition_url;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public String getTitleName() {
            return titleName;
        }

        public void setTitleName(String titleName) {
            this.titleName = titleName;
        }

        @Override
        public String toString() {
            // Includes showTitle and titleName, so items with the same data but different display
            // fields print differently.
            return "ConditionItem{" +
                    "condition_name='" + condition_name + '\'' +
                    ", condition_type=" + condition_type +
                    ", condition_url='" + condition_url + '\'' +
                    ", showTitle=" + showTitle +
                    ", titleName='" + titleName + '\'' +
                    '}';
        }
    }
}
