/*
 * Builds the dm_get_key_binding request for one family's panel and, through its nested
 * QueryAction, ties it to a GetPanelKeyResponse holding that panel's key list. getRequestMethod
 * and QueryAction.getMethod both return the one static method string, so changing it renames the
 * method for both.
 */
package com.alrebex.panel.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import com.alrebex.panel.protocal.response.GetPanelKeyResponse;

/**
 * Reads the key bindings of the panel parent_uuid: all of them, or the one key_uuid when it is set (dm_get_key_binding).
 */
public class GetKeyRequest implements IGetMethod {
    private long family_id;
    private String parent_uuid;
    private String key_uuid;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getParent_uuid() {
        return parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public String getKey_uuid() {
        return key_uuid;
    }

    public void setKey_uuid(String key_uuid) {
        this.key_uuid = key_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * The response type, GetPanelKeyResponse, carries family_id, parent_uuid and the list of
     * PanelOperateBean bindings.
     */
    public static class QueryAction extends AsyncQuery<GetKeyRequest, GetPanelKeyResponse> {
        public static String method = "dm_get_key_binding";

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
