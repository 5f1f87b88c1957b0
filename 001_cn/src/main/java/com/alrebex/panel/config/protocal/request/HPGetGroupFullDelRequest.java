/*
 * Request body for "hp_pad_del_dev_array", which takes a user, a tablet uuid and an array id but
 * names no device. Its reply type is NoMsgResponse. Both method getters read one static string.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 功能: 删除组合(整组删除)
 */
public class HPGetGroupFullDelRequest implements IGetMethod{
    private String uid;
    /**
     * Takes the place of the dev_id used by the single-device delete in HPGetGroupDelRequest.
     */
    private String pad_uuid;
    private String dev_array_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPad_uuid() {
        return pad_uuid;
    }

    public void setPad_uuid(String pad_uuid) {
        this.pad_uuid = pad_uuid;
    }

    public String getDev_array_id() {
        return dev_array_id;
    }

    public void setDev_array_id(String dev_array_id) {
        this.dev_array_id = dev_array_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<HPGetGroupFullDelRequest, NoMsgResponse> {
        public static String method = "hp_pad_del_dev_array";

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
