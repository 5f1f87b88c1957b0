/*
 * Fetches the binding of one key on one panel, identified by family id, panel uuid and key id,
 * using "dm_get_key_binding". QueryAction pairs it with GetPanelKeyResponse, and getRequestMethod
 * returns that same static string.
 */
package cn.alrebex.it.hdhome.protocol.scene.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.scene.response.GetPanelKeyResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetPanelKeyRequest implements IGetMethod{
    private long family_id;

    private String panel_uuid;

    /**
     * The key id within the panel given by panel_uuid; this int defaults to 0 when unset.
     */
    private int panel_key_id;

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

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }
    public static class QueryAction extends AsyncQuery<GetPanelKeyRequest, GetPanelKeyResponse> {
        public static String method = "dm_get_key_binding";

        @Override
        protected String getMethod() {
            return method;
        }

        @Override
        protected String getNodeId() {
            // Returns null, so this query supplies no node id.
            return null;
        }
    }
}
