/*
 * Wraps the pillow's data object, which Moshi maps from the JSON key "data". getData returns null
 * when that key was absent.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import com.squareup.moshi.Json;

/**
 * 智能枕实时数据: {"data": {"battery", "breatheRate", "heartRate", "status"}}
 */
public class SmartPillowBean {

    @Json(name = "data") public SmartPillowBeanData data;

    public SmartPillowBeanData getData() {
        return data;
    }

    public void setData(SmartPillowBeanData data) {
        this.data = data;
    }
}
