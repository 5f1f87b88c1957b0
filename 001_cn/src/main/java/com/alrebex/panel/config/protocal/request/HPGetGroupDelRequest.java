/*
 * Request body for "hp_pad_del_dev_array_dev", naming a user, one device and the device array that
 * device is removed from. Its reply type is NoMsgResponse. Both method getters read one static
 * string.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 功能: 从组合中删除某个一设备
 */
public class HPGetGroupDelRequest implements IGetMethod{
    private String uid;
    private String dev_id;
    private String dev_array_id;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * The accessors are named device_id but read and write the dev_id field, so the property name
     * and the field name differ.
     */
    public String getDevice_id() {
        return dev_id;
    }

    public void setDevice_id(String device_id) {
        this.dev_id = device_id;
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

    public static class QueryAction extends AsyncQuery<HPGetGroupDelRequest, NoMsgResponse> {
        /**
         * Removes one device only; the whole-array delete in HPGetGroupFullDelRequest uses
         * "hp_pad_del_dev_array" instead.
         */
        public static String method = "hp_pad_del_dev_array_dev";

        @Override
        protected String getNodeId() {
            return null;
        }

        @Override
        protected String getMethod() {
            return method;
        }
    }
}
