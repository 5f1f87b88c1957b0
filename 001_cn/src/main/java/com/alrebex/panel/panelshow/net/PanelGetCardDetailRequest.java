/*
 * Builds the dm_get_devcard_prd query. The request object carries only the pid. Its nested
 * QueryAction names the method that AsyncQuery sends and types the reply as
 * PanelGetCardDetailResponse.
 */
package com.alrebex.panel.panelshow.net;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.panelshow.bean.PanelGetCardDetailResponse;

/**
 * Reads the card pictures of one product (pid: the first 10 characters of a device uuid).
 */
public class PanelGetCardDetailRequest implements IGetMethod {
    private String pid;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String getRequestMethod() {
        // Reads the same static field that QueryAction sends, so the request and the action agree
        // on the method name.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<PanelGetCardDetailRequest, PanelGetCardDetailResponse> {
        public static String method = "dm_get_devcard_prd";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null, as the other panel requests here do.
            return null;
        }
    }
}
