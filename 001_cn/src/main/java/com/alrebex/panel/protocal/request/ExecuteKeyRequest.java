/*
 * Carries the family, panel and key that dm_execute_key_binding acts on, plus an ExecuteAttrBean
 * attribute, and pairs the request with its nested QueryAction, which is typed to expect a
 * NoMsgResponse. getRequestMethod and QueryAction.getMethod both read the same static method
 * string, so they always give the same name.
 */
package com.alrebex.panel.protocal.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.ExecuteAttrBean;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * Runs what one key of the panel is bound to (dm_execute_key_binding).
 */
public class ExecuteKeyRequest implements IGetMethod {
    private long family_id;
    /**
     * The panel that owns the key; key_uuid names one key of it.
     */
    private String parent_uuid;
    private String key_uuid;
    /**
     * Extra attributes sent along with the key; null unless setAttribute is called.
     */
    private ExecuteAttrBean attribute;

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

    public ExecuteAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(ExecuteAttrBean attribute) {
        this.attribute = attribute;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * Typed query for this request; its generic arguments fix the request class and the
     * NoMsgResponse response type.
     */
    public static class QueryAction extends AsyncQuery<ExecuteKeyRequest, NoMsgResponse> {
        public static String method = "dm_execute_key_binding";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // No node id is given for this method.
            return null;
        }
    }
}
