/*
 * Holds one small-panel page's settings. Being Serializable, it can be passed whole between
 * screens. It is also the element type of the page_info list saved with the panel's settings.
 */
package com.alrebex.panel.config.bean;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One page of the small panel: its id, name, whether it shows, and for the device page (id 4) the devices on it.
 */
public class PanelPageInfoBean implements Serializable {
    private int pageId;
    private String pageName;
    private boolean enable;
    /**
     * Stays null until set. In that case toString prints it as "null".
     */
    private String[] device_uuids;

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String[] getDevice_uuids() {
        return device_uuids;
    }

    public void setDevice_uuids(String[] device_uuids) {
        this.device_uuids = device_uuids;
    }


    @Override
    public String toString() {
        // Arrays.toString prints the uuids themselves rather than the array's identity.
        return "PanelPageInfoBean{pageId=" + pageId + ", pageName=" + pageName + ", enable=" + enable
                + ", device_uuids=" + Arrays.toString(device_uuids) + "}";
    }
}
