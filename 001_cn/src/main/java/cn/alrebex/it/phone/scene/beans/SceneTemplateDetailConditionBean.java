/*
 * Holds one template condition group: a trigger type, a relation type and a list of ConditionItem,
 * each with a name, a type code and a url. Nothing is initialized or null-guarded, so getList and
 * the string getters can return null. toString walks the list and calls each item's toString in
 * turn.
 */
package cn.alrebex.it.phone.scene.beans;

import java.util.List;

public class SceneTemplateDetailConditionBean {

    /**
     * trigger_type : 1
     * relation_type : 1
     * list : [{"condition_name":"衣柜有变化通知我","condition_type":1110,"condition_url":"http://1"}]
     */
    private int trigger_type;
    private int relation_type;
    /**
     * Starts null, so code reading getList must check it before iterating.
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
     * Declares no equals or hashCode, so contains and remove on a list of items compare by
     * identity.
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


        @Override
        public String toString() {
            // Null fields print as the text null inside the quotes, for example
            // condition_name='null'.
            return "ConditionItem{" +
                    "condition_name='" + condition_name + '\'' +
                    ", condition_type=" + condition_type +
                    ", condition_url='" + condition_url + '\'' +
                    '}';
        }
    }
}
