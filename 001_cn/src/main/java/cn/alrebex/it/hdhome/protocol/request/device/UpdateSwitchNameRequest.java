/*
 * Renames one channel of a switch device: family id, device uuid, channel index and new name are
 * set through setters and sent as "dm_update_switch_name", with NoMsgResponse as the reply type.
 * getRequestMethod and QueryAction.getMethod both read the same static method field, so
 * reassigning that field renames the call for both.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class UpdateSwitchNameRequest implements IGetMethod {
    private long family_id;
    private String device_uuid;
    private String chan_name;
    /**
     * Selects which channel on the device receives chan_name; it stays 0 if the setter is never
     * called.
     */
    private int chan_index; //开关的index

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getChan_name() {
        return chan_name;
    }

    public void setChan_name(String chan_name) {
        this.chan_name = chan_name;
    }

    public int getChan_index() {
        return chan_index;
    }

    public void setChan_index(int chan_index) {
        this.chan_index = chan_index;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * getNodeId returns null, so the call is addressed to no particular node.
     */
    public static class QueryAction extends AsyncQuery<UpdateSwitchNameRequest, NoMsgResponse> {
        public static String method = "dm_update_switch_name";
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
