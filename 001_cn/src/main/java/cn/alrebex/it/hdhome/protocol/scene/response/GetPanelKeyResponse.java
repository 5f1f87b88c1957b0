/*
 * Response model holding the PanelOperateBean entries for one panel, identified by a long family
 * id and the panel_uuid string; it has only getters and setters.
 */
package cn.alrebex.it.hdhome.protocol.scene.response;

import cn.alrebex.it.hdhome.protocol.scene.bean.PanelOperateBean;

import java.util.List;

public class GetPanelKeyResponse {
    private long family_id;
    /**
     * The panel is keyed by a String, while the family uses a long.
     */
    private String panel_uuid;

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

    public void setList(List<PanelOperateBean> list) {
        this.list = list;
    }
}
