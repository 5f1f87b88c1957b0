/*
 * Holds one list of LargePanelPageBean items in resource_result; the getter returns it by
 * reference, and it stays null until setResource_result is called.
 */
package com.alrebex.panel.config.protocal.response;

import com.alrebex.panel.config.bean.LargePanelPageBean;

import java.util.List;

public class HPGetTabListResponse {
    private List<LargePanelPageBean> resource_result;

    public List<LargePanelPageBean> getResource_result() {
        return resource_result;
    }

    public void setResource_result(List<LargePanelPageBean> resource_result) {
        this.resource_result = resource_result;
    }
}
