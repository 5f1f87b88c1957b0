/*
 * Holds a device group tag read from JSON. The @SerializedName keys map tag_id, panel_can and
 * icons onto tagId, panelCan and mIcons, while name, img and limit use their own names as keys.
 */
package com.alrebex.panel.panelshow.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A device group tag: devices of one kind that a card can drive together, with its icons per card size.
 */
public class PanelMulTagBean {
    /**
     * Held as a long, so large tag ids are not cut off.
     */
    @SerializedName("tag_id")
    private long tagId;
    private String name;
    private String img;
    private int limit;
    @SerializedName("panel_can")
    private int panelCan;
    /**
     * Read through getmIcons and setmIcons, which keep the field's m prefix. Each entry gives one
     * card size in cells together with its picture.
     */
    @SerializedName("icons")
    private List<PanelCardIconBean> mIcons;

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPanelCan() {
        return panelCan;
    }

    public void setPanelCan(int panelCan) {
        this.panelCan = panelCan;
    }

    public List<PanelCardIconBean> getmIcons() {
        return mIcons;
    }

    public void setmIcons(List<PanelCardIconBean> mIcons) {
        this.mIcons = mIcons;
    }
}
