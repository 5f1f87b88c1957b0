/*
 * Builds the dm_bind_device_key call. It carries a family id, the uuid of the panel whose keys are
 * bound, and a list of PanelOperateBean entries naming each binding. QueryAction sends the request
 * through AsyncQuery and expects a NoMsgResponse. getRequestMethod returns that action's static
 * method name.
 */
package com.alrebex.panel.protocal.request;

import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * Binds keys of the panel parent_uuid to what each PanelOperateBean names (dm_bind_device_key).
 */
public class BindKeyRequest implements IGetMethod {
    private long family_id;
    private String parent_uuid;
    /**
     * The bindings to apply, one PanelOperateBean each, all for the panel in parent_uuid.
     */
    private List<PanelOperateBean> list;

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

    public List<PanelOperateBean> getList() {
        return list;
    }

    public void setList(List<PanelOperateBean> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<BindKeyRequest, NoMsgResponse> {
        /**
         * A public static field that is not final. getRequestMethod and getMethod both read it, so
         * changing it changes the name both of them report.
         */
        public static String method = "dm_bind_device_key";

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
