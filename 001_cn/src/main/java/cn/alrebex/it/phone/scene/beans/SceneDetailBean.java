/*
 * Holds a scene's detail: family, room and scene ids, type, name, voice codes, icon ids and icon
 * string, delay text, a control state code and a list of condition groups. Each ConditionGroup
 * pairs a trigger type and a relation type with a list of SceneConditionBean, giving two levels:
 * scene, then groups, then conditions. The list getters at both levels return a new empty list
 * when the field is null. Reading is therefore null-safe, but writes to that returned list are not
 * kept. scene_name and voice_awake_codes are returned as stored, possibly null, while delay_time
 * and scene_icon map null or empty to "".
 */
package cn.alrebex.it.phone.scene.beans;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneDetailBean {

    private long family_id;

    private long scene_id;

    private long room_id;

    private int scene_type;

    private String scene_name;

    private String voice_awake_codes;

    private long scene_icon_id;

    private long scene_bg_icon_id;

    private String scene_icon;

    private String delay_time;

    private int control_state;

    /**
     * Starts empty, so a freshly built bean has no groups rather than null.
     */
    private List<ConditionGroup> condition_list = new ArrayList<>();

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public long getScene_id() {
        return scene_id;
    }

    public void setScene_id(long scene_id) {
        this.scene_id = scene_id;
    }

    public int getScene_type() {
        return scene_type;
    }

    public void setScene_type(int scene_type) {
        this.scene_type = scene_type;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public String getVoice_awake_codes() {
        return voice_awake_codes;
    }

    public void setVoice_awake_codes(String voice_awake_codes) {
        this.voice_awake_codes = voice_awake_codes;
    }

    public long getScene_icon_id() {
        return scene_icon_id;
    }

    public void setScene_icon_id(long scene_icon_id) {
        this.scene_icon_id = scene_icon_id;
    }

    public long getScene_bg_icon_id() {
        return scene_bg_icon_id;
    }

    public void setScene_bg_icon_id(long scene_bg_icon_id) {
        this.scene_bg_icon_id = scene_bg_icon_id;
    }

    public String getDelay_time() {
        return TextUtils.isEmpty(delay_time) ? "" : delay_time;
    }

    public void setDelay_time(String delay_time) {
        this.delay_time = delay_time;
    }

    public String getScene_icon() {
        return TextUtils.isEmpty(scene_icon) ? "" : scene_icon;
    }

    public void setScene_icon(String scene_icon) {
        this.scene_icon = scene_icon;
    }

    public int getControl_state() {
        return control_state;
    }

    public void setControl_state(int control_state) {
        this.control_state = control_state;
    }

    public List<ConditionGroup> getCondition_list() {
        // After setCondition_list(null), each call returns a different empty list, so groups must
        // be added through setCondition_list.
        return condition_list == null ? new ArrayList<>() : condition_list;
    }

    public void setCondition_list(List<ConditionGroup> condition_list) {
        this.condition_list = condition_list;
    }


    /**
     * trigger_type and relation_type are plain ints, 0 until set, with no validation here.
     */
    public static class ConditionGroup {
        private int trigger_type;
        private int relation_type;

        private List<SceneConditionBean> list = new ArrayList<>();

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

        public List<SceneConditionBean> getList() {
            return list == null ? new ArrayList<>() : list;
        }

        public void setList(List<SceneConditionBean> list) {
            this.list = list;
        }
    }
}
