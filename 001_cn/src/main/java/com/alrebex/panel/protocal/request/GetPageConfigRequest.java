/*
 * A request with no fields whose only job is to name 3d_get_panel_page_config; its nested
 * QueryAction binds it to GetPanelConfigResponse, whose data is the list of PanelPageInfoBean
 * pages.
 */
package com.alrebex.panel.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.protocal.response.GetPanelConfigResponse;

/**
 * Reads the default page list of the small panel (3d_get_panel_page_config); it carries no parameters.
 */
public class GetPageConfigRequest implements IGetMethod {
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetPageConfigRequest, GetPanelConfigResponse> {
        public static String method = "3d_get_panel_page_config";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // No node id is given for this method.
            return null;
        }
    }
}
