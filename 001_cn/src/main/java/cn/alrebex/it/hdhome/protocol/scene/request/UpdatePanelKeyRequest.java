/*
 * Binds keys on one panel, carrying a family id, the panel uuid and a list of PanelOperateBean
 * entries, sent as "dm_bind_device_key". QueryAction expects NoMsgResponse. getRequestMethod and
 * QueryAction.getMethod read the same static field, so a change to it affects both.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.PanelOperateBean;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class UpdatePanelKeyRequest implements IGetMethod{
    private long family_id;

    /**
     * The panel identifier, which is null until setPanel_uuid is called.
     */
    private String panel_uuid;

    /**
     * 面板Key绑定列表
     */
    private List<PanelOperateBean> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getPanel_uuid() {
        return panel_uuid;
    }

    public void setPanel_uuid(String panel_uuid) {
        this.panel_uuid = panel_uuid;
    }

    public List<PanelOperateBean> getList() {
        return list;
    }

    /**
     * Stores the list reference itself, with no copy and no null check.
     */
    public void setList(List<PanelOperateBean> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<UpdatePanelKeyRequest, NoMsgResponse> {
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
