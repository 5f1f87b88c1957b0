/*
 * Request body for "hp_pad_get_dev_array_list", keyed only by the tablet uuid, with a reply typed
 * as HPGetPanelGroupResponse. Both method getters read one static string.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.config.protocal.response.HPGetPanelGroupResponse;

/**
 * 功能: 获取分组列表
 */
public class HPGetGroupListRequest implements IGetMethod{
    private String pad_uuid;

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

    /**
     * Binds this request type to HPGetPanelGroupResponse as the query's typed reply.
     */
    public static class QueryAction extends AsyncQuery<HPGetGroupListRequest, HPGetPanelGroupResponse> {
        public static String method = "hp_pad_get_dev_array_list";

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
