/*
 * Holds the reply of 3d_get_panel_page_config: data is the page list, null until it is set.
 */
package com.alrebex.panel.protocal.response;

import com.alrebex.panel.config.bean.PanelPageInfoBean;

import java.util.List;

/**
 * The pages a small panel offers.
 */
public class GetPanelConfigResponse {
    private List<PanelPageInfoBean> data;

    public List<PanelPageInfoBean> getData() {
        return data;
    }

    public void setData(List<PanelPageInfoBean> data) {
        this.data = data;
    }
}
