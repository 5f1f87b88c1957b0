/*
 * Request for the dm_get_devcard_rect method, whose reply decodes into a PanelCardResponse. The
 * nested QueryAction runs it through AsyncQuery. getRequestMethod returns the same static name, so
 * the two stay in step. The body carries only os, which defaults to 0.
 */
package com.alrebex.panel.panelshow.net;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.panelshow.bean.PanelCardResponse;
import com.google.gson.annotations.SerializedName;

public class PanelGetCardListRequest implements IGetMethod {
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

    public static class QueryAction extends AsyncQuery<PanelGetCardListRequest, PanelCardResponse> {
        /**
         * A mutable static read by both getMethod and the outer getRequestMethod, so reassigning
         * it changes both.
         */
        public static String method = "dm_get_devcard_rect";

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
