/*
 * Describes one scene condition: a type code, device and category ids, optional delay text, an
 * optional effect-time window and a list of property comparisons. The is* methods classify the
 * condition by comparing condition_type with fixed codes: isTimer 0, isDevice 1, isSafety 2,
 * isPanel 3, isManualScene 4 and isSMS 7. Equality covers category, sub-category, business id,
 * condition type, device uuid and the prop list. It leaves out delay, effect time, device_id, the
 * resource fields and category name, so two conditions that differ only in these compare equal.
 */
package cn.alrebex.it.phone.scene.beans;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SceneConditionBean {
    /**
     * Kept as a string; null and "" both read back as "" and both make isEmptyDelayTime true.
     */
    private String delay_time;
    private EffectTime effect_time;
    private int category_id;
    /**
     * 普通设备对应设备小类ID； 0 安全设备
     */
    private int sub_category_id;

    /**
     * 空（0），时间（1100/1101）,（1200/2000）
     */
    private int business_id;
    /**
     * 设备ID
     */
    private String device_uuid;

    /**
     * Separate from device_uuid and left out of equals and hashCode.
     */
    private long device_id;

    private long resource_id;
    private String resource_url;

    /**
     * 模板 条件类型（1.房间2.具体设备3面板4.音箱）
     * 接口获取 条件类型（0 定时，1设备，2安防，3面板,4手动，6设备时间）
     */
    private int condition_type;

    private String category_name;


    /**
     * Starts empty; after setCondition_props(null) the getter hands out a new list each call, so
     * items added to it are not kept.
     */
    private List<ConditionPropBean> condition_props = new ArrayList<>();


    public String getDelay_time() {
        return TextUtils.isEmpty(delay_time) ? "" : delay_time;
    }

    public void setDelay_time(String delay_time) {
        this.delay_time = delay_time;
    }

    public EffectTime getEffect_time() {
        return effect_time;
    }

    public void setEffect_time(EffectTime effect_time) {
        this.effect_time = effect_time;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getSub_category_id() {
        return sub_category_id;
    }

    public void setSub_category_id(int sub_category_id) {
        this.sub_category_id = sub_category_id;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public String getDevice_uuid() {
        return TextUtils.isEmpty(device_uuid) ? "" : device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public long getResource_id() {
        return resource_id;
    }

    public void setResource_id(long resource_id) {
        this.resource_id = resource_id;
    }

    public String getResource_url() {
        return TextUtils.isEmpty(resource_url) ? "" : resource_url ;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }

    public int getCondition_type() {
        return condition_type;
    }

    public void setCondition_type(int condition_type) {
        this.condition_type = condition_type;
    }

    public String getCategory_name() {
        return TextUtils.isEmpty(category_name) ? "" : category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public List<ConditionPropBean> getCondition_props() {
        return condition_props == null ? new ArrayList<>() : condition_props;
    }

    public void setCondition_props(List<ConditionPropBean> condition_props) {
        this.condition_props = condition_props;
    }


    /**
     * 是否是定时器条件
     */
    public boolean isTimer() {
        return condition_type == 0;
    }

    /**
     * 是否是设备条件
     */
    public boolean isDevice() {
        return condition_type == 1;
    }

    /**
     * 是否是安全条件
     */
    public boolean isSafety() {
        return condition_type == 2;
    }


    /**
     * 是否是面板条件
     */
    public boolean isPanel() {
        return condition_type == 3;
    }


    /**
     * 是否是开关 延时0
     */
    public boolean isEmptyDelayTime() {
        // Checks the raw field, which agrees with getDelay_time returning "" for the same cases.
        return TextUtils.isEmpty(delay_time);
    }



    public boolean isManualScene() {
        return condition_type == 4;
    }

    public boolean isSMS(){
        return condition_type==7;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SceneConditionBean that = (SceneConditionBean) o;
        // The prop list comparison uses List.equals, which is order-sensitive and compares each
        // ConditionPropBean by property name only; lists [weeks=1] and [weeks=2] count as equal.
        return category_id == that.category_id &&
                sub_category_id == that.sub_category_id &&
                business_id == that.business_id &&
                condition_type == that.condition_type &&
                Objects.equals(device_uuid, that.device_uuid) &&
                Objects.equals(condition_props, that.condition_props);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, keeping hash consistent with equality.
        return Objects.hash(category_id, sub_category_id, business_id, device_uuid, condition_type, condition_props);
    }
}
