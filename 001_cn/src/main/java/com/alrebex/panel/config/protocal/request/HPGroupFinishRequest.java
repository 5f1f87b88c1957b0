/*
 * Request body for "hp_pad_add_dev_array", sent when adding a device array is finished. It carries
 * the user, the tablet uuid and the array content, and its reply type is NoMsgResponse. Both
 * method getters read one static string.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.config.bean.PanelGroupFinishBean;

/**
 * 功能: 分组添加完成
 */
public class HPGroupFinishRequest implements IGetMethod{
    private String uid;
    private String pad_uuid;
    /**
     * Holds one PanelGroupFinishBean rather than a list, although the name is plural in form.
     */
    private PanelGroupFinishBean dev_array;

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

    public PanelGroupFinishBean getDev_array() {
        return dev_array;
    }

    public void setDev_array(PanelGroupFinishBean dev_array) {
        this.dev_array = dev_array;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<HPGroupFinishRequest, NoMsgResponse> {
        /**
         * The add call; deletes use "hp_pad_del_dev_array" and "hp_pad_del_dev_array_dev".
         */
        public static String method = "hp_pad_add_dev_array";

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
