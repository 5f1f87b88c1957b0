/*
 * Gson-mapped response body. The device list comes from the JSON key "list" and an integer from
 * "more". The three ShowDataBean lists have no annotation, so Gson maps them by their field names.
 */
package com.alrebex.healthequipment.magicmirror;

import com.alrebex.healthequipment.bean.ShowDataBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MagicMirrorResponse {
    /**
     * The field name differs from the JSON key, so the annotation supplies the key.
     */
    @SerializedName("list")
    private List<MagicMirrorDeviceBean> data;
    @SerializedName("more")
    private int more;

    /**
     * Read from a JSON key spelled exactly like this field, "weigitList".
     */
    private List<ShowDataBean> weigitList;
    private List<ShowDataBean> muscleList;
    private List<ShowDataBean> fatList;


    public List<MagicMirrorDeviceBean> getData() {
        return data;
    }

    public void setData(List<MagicMirrorDeviceBean> data) {
        this.data = data;
    }


    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public List<ShowDataBean> getWeigitList() {
        return weigitList;
    }

    public void setWeigitList(List<ShowDataBean> weigitList) {
        this.weigitList = weigitList;
    }

    public List<ShowDataBean> getMuscleList() {
        return muscleList;
    }

    public void setMuscleList(List<ShowDataBean> muscleList) {
        this.muscleList = muscleList;
    }

    public List<ShowDataBean> getFatList() {
        return fatList;
    }

    public void setFatList(List<ShowDataBean> fatList) {
        this.fatList = fatList;
    }
}
