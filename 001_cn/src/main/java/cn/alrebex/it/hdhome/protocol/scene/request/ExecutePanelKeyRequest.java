/*
 * Asks for one panel key binding to be run, carrying the family id, panel uuid, key id and an
 * ExecuteAttrBean of attributes, sent as "dm_execute_key_binding". Its QueryAction expects
 * NoMsgResponse. getRequestMethod and QueryAction.getMethod both read QueryAction.method.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.hdhome.protocol.scene.bean.ExecuteAttrBean;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class ExecutePanelKeyRequest implements IGetMethod{
    private long family_id;

    /**
     * Together with panel_key_id, this picks which panel key is executed; it is null until set.
     */
    private String panel_uuid;

    /**
     * 面板Key ID
     */
    private int panel_key_id;

    /**
     * 执行属性
     */
    private ExecuteAttrBean attribute;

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

    public int getPanel_key_id() {
        return panel_key_id;
    }

    public void setPanel_key_id(int panel_key_id) {
        this.panel_key_id = panel_key_id;
    }

    /**
     * Returns the attribute bean as stored, or null if setAttribute was never called.
     */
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
    public static class QueryAction extends AsyncQuery<ExecutePanelKeyRequest, NoMsgResponse> {
        public static String method = "dm_execute_key_binding";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null, so this query has no node id.
            return null;
        }
    }
}
