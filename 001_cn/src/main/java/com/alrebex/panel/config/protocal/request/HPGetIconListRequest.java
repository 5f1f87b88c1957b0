/*
 * Request body for "hp_get_icon_list", selecting icons by a single int resource type, with a reply
 * typed as HPGetIconListResponse. Both method getters read one static string.
 */
package com.alrebex.panel.config.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.config.protocal.response.HPGetIconListResponse;

/**
 * 功能: 获取面板资源图标列表
 */
public class HPGetIconListRequest implements IGetMethod{
    /**
     *  资源类型
     */
    private int resource_type;

    /**
     * An int field, so a resource type that is never set reads back as 0.
     */
    public int getResource_type() {
        return resource_type;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }


    public static class QueryAction extends AsyncQuery<HPGetIconListRequest, HPGetIconListResponse> {
        public static String method = "hp_get_icon_list";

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
