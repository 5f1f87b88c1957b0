/*
 * Request for the dm_get_devcard_template method, which carries no body fields. Its reply decodes
 * into a NetTemplateInfoResponse. The nested QueryAction supplies the method name and a null node
 * id to AsyncQuery.
 */
package com.alrebex.panel.panelshow.net;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.panelshow.bean.NetTemplateInfoResponse;

public class PanelTemplateListRequest implements IGetMethod {
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<PanelTemplateListRequest, NetTemplateInfoResponse> {
        public static String method = "dm_get_devcard_template";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
