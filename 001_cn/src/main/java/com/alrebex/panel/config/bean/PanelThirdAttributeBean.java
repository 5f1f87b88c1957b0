/*
 * Groups a device set, a template id and a list of page info entries; DeviceSetBean has no fields.
 */
package com.alrebex.panel.config.bean;

import java.util.ArrayList;
import java.util.List;

public class PanelThirdAttributeBean {


    private DeviceSetBean device_set;
    private int template_id;
    private List<PanelPageInfoBean> page_info;

    public DeviceSetBean getDevice_set() {
        return device_set;
    }

    public void setDevice_set(DeviceSetBean device_set) {
        this.device_set = device_set;
    }

    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    public List<PanelPageInfoBean> getPage_info() {
        // A null list returns a new empty list on each call, so items added to that result are not
        // stored in the bean.
        return page_info == null ? new ArrayList<>() : page_info;
    }

    public void setPage_info(List<PanelPageInfoBean> page_info) {
        this.page_info = page_info;
    }

    public static class DeviceSetBean {

    }

}
