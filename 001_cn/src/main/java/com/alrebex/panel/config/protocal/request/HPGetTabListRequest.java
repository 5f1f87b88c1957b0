/*
 * Request body for "hp_get_tab_list", keyed only by the tablet uuid, with a reply typed as
 * HPGetTabListResponse. Both method getters read one static string.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.config.protocal.response.HPGetTabListResponse;

/**
 * 功能: 获取分页列表
 */
public class HPGetTabListRequest  implements IGetMethod {
    /**
     * 平板设备ID
     */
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
     * Binds this request type to HPGetTabListResponse as the query's typed reply.
     */
    public static class QueryAction extends AsyncQuery<HPGetTabListRequest, HPGetTabListResponse> {
        public static String method = "hp_get_tab_list";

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
