/*
 * Carries the detail of one scene: family, room and scene ids, type, name, voice wake codes, icon
 * ids, an icon string and the groups of conditions. Plain getters and setters hold the values. The
 * icon and condition list getters replace missing values with empty ones, so callers need no null
 * checks on them.
 */
package cn.alrebex.it.phone.scene.protocal.response;

import android.text.TextUtils;

import cn.alrebex.it.phone.scene.beans.SceneDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景详情返回数据
 */
public class CustomSceneDetailResponse {

    private long family_id;
    private long room_id;
    private long scene_id;
    private int scene_type;
    private String scene_name;
    private String voice_awake_codes;
    private long scene_icon_id;
    private long scene_bg_icon_id;
    private String scene_icon;

    private List<SceneDetailBean.ConditionGroup> condition_list;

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

    public String getScene_icon() {
        // Both null and "" come back as "", so callers always get a non-null string to show or
        // compare.
        return TextUtils.isEmpty(scene_icon) ? "" : scene_icon;
    }

    public void setScene_icon(String scene_icon) {
        this.scene_icon = scene_icon;
    }


    public List<SceneDetailBean.ConditionGroup> getCondition_list() {
        // When the field is null, each call returns a fresh empty list that is not stored, so
        // items added to it are lost; call setCondition_list first if additions must be kept.
        return condition_list == null ? new ArrayList<SceneDetailBean.ConditionGroup>() : condition_list;
    }

    public void setCondition_list(List<SceneDetailBean.ConditionGroup> condition_list) {
        this.condition_list = condition_list;
    }
}
