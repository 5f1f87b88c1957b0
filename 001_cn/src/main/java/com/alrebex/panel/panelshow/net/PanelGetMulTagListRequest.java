/*
 * Request for the dm_get_devcard_gtag method, whose reply decodes into a PanelMulTagResponse. The
 * nested QueryAction runs it through AsyncQuery, and getRequestMethod returns the same static
 * name. The body carries only os, which defaults to 0.
 */
package com.alrebex.panel.panelshow.net;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.panelshow.bean.PanelMulTagResponse;
import com.google.gson.annotations.SerializedName;

public class PanelGetMulTagListRequest implements IGetMethod{
    @SerializedName("os")
    private int os = 0;

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<PanelGetMulTagListRequest, PanelMulTagResponse> {
        /**
         * A mutable static shared by getMethod and the outer getRequestMethod, so reassigning it
         * changes both.
         */
        public static String method = "dm_get_devcard_gtag";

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
