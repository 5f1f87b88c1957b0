/*
 * Response type of dm_get_key_binding: family_id and parent_uuid name the panel the bindings
 * belong to, and list holds one PanelOperateBean per binding. The list stays null if it is never
 * set.
 */
package com.alrebex.panel.protocal.response;

import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;

import java.util.List;

/**
 * The key bindings of one panel.
 */
public class GetPanelKeyResponse {
    private long family_id;
    private String parent_uuid;
    private List<PanelOperateBean> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public List<PanelOperateBean> getList() {
        return list;
    }

    public void setList(List<PanelOperateBean> list) {
        this.list = list;
    }
}
