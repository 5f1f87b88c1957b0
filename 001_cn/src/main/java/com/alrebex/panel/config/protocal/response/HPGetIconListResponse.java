/*
 * Holds one list of LargePanelPageIconBean items in resource_result; the getter returns the stored
 * list itself, which is null until the setter runs.
 */
package com.alrebex.panel.config.protocal.response;

import com.alrebex.panel.config.bean.LargePanelPageIconBean;

import java.util.List;

public class HPGetIconListResponse {
    private List<LargePanelPageIconBean> resource_result;

    public List<LargePanelPageIconBean> getResource_result() {
        return resource_result;
    }

    public void setResource_result(List<LargePanelPageIconBean> resource_result) {
        this.resource_result = resource_result;
    }
}
