/*
 * Request body for the "hp_bind_notice" call, carrying a family id and a tablet uuid, with
 * NoMsgResponse as its reply type. getRequestMethod and QueryAction.getMethod both read the same
 * static method field.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 功能: 绑定平板通知
 */
public class HPBindNoticeRequest implements IGetMethod{
    /**
     * A primitive long, so a family id that is never set reads back as 0, not null.
     */
    private long family_id;
    private String pad_uuid;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getPad_uuid() {
        return pad_uuid;
    }

    public void setPad_uuid(String pad_uuid) {
        this.pad_uuid = pad_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<HPBindNoticeRequest, NoMsgResponse> {
        public static String method = "hp_bind_notice";

        @Override
        protected String getNodeId() {
            // No node id is given for this call; every call returns null.
            return null;
        }

        @Override
        protected String getMethod() {
            return method;
        }
    }
}
