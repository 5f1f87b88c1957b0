/*
 * Builds a "dm_set_total_control" call over a room of a family for one user, and expects a
 * DmSetTotalControlResultBean back. The call carries a mode string, a shortcut id and an attribute
 * reused from DmSetTotalControlParamsBean. Fields are plain mutable values, set through setters
 * before the request is handed to QueryAction. The attribute object is stored by reference, so
 * changing it later also changes this request.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.base.network.model.protocal.request.DmSetTotalControlParamsBean;
import cn.alrebex.it.hdhome.base.network.model.protocal.response.DmSetTotalControlResultBean;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class SetTotalControlRequest {

    private long family_id;
    private long user_id;
    private long room_id;
    private String mode;
    /**
     * An int, unlike the long ids around it. An unset value stays 0.
     */
    private int shortcut_id;
    private DmSetTotalControlParamsBean.AttributeBean attribute;


    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getShortcut_id() {
        return shortcut_id;
    }

    public void setShortcut_id(int shortcut_id) {
        this.shortcut_id = shortcut_id;
    }

    public DmSetTotalControlParamsBean.AttributeBean getAttribute() {
        return attribute;
    }

    public void setAttribute(DmSetTotalControlParamsBean.AttributeBean attribute) {
        this.attribute = attribute;
    }

    public static class QueryAction extends AsyncQuery<SetTotalControlRequest, DmSetTotalControlResultBean> {
        @Override
        protected String getMethod() {
            return "dm_set_total_control";
        }

        @Override
        protected String getNodeId() {
            return null;
        }
    }
}
