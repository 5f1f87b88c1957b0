/*
 * Names the family and panel whose keys are to be unbound and lists the key uuids in one request,
 * sent through the nested QueryAction as dm_unbind_device_key with a NoMsgResponse as the response
 * type. getRequestMethod and getMethod share the static method string.
 */
package com.alrebex.panel.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * Clears the bindings of the listed key uuids of the panel parent_uuid (dm_unbind_device_key).
 */
public class UnbindKeyRequest implements IGetMethod {
    private long family_id;
    private String parent_uuid;
    /**
     * Key uuids of parent_uuid to clear; the setter stores the caller's list object itself, so
     * later changes to that list show up here.
     */
    private List<String> list;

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

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UnbindKeyRequest, NoMsgResponse> {
        public static String method = "dm_unbind_device_key";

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
