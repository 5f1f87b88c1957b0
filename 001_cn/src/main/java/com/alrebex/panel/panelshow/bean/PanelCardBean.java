/*
 * Holds one card rectangle that Gson decodes from rect_id, rect_name and rect_cards, with its list
 * of PanelCardIconBean items. PanelCardResponse is a list of these.
 */
package com.alrebex.panel.panelshow.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PanelCardBean {
    /**
     * Card type codes. TYPE_SCENE has the same value, -15002, as ViewItem.CATEGORY_SCENE.
     */
    public static final int TYPE_SINGLE_DEVICE = -14001;
    public static final int TYPE_MUL_DEVICE = -14002;
    public static final int TYPE_SCENE = -15002;

    @SerializedName("rect_id")
    private int rectId;
    @SerializedName("rect_name")
    private String rectName;
    @SerializedName("rect_cards")
    private List<PanelCardIconBean> icons;

    public int getRectId() {
        return rectId;
    }

    public void setRectId(int rectId) {
        this.rectId = rectId;
    }

    public String getRectName() {
        return rectName;
    }

    public void setRectName(String rectName) {
        this.rectName = rectName;
    }

    public List<PanelCardIconBean> getIcons() {
        return icons;
    }

    public void setIcons(List<PanelCardIconBean> icons) {
        this.icons = icons;
    }
}
