/*
 * Request payload of family, room, pid and parent uuid, sent through its nested QueryAction with a
 * NoMsgResponse reply type and a null node id. getRequestMethod and the action's getMethod both
 * read the same static method field, so the name the request reports and the name the action uses
 * stay equal.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class AddCtrlDeviceAbortRequest implements IGetMethod {

    private long family_id;
    private long room_id;
    private String pid;
    private String parent_uuid;

    public String getParent_uuid() {
        return parent_uuid;
    }

    public void setParent_uuid(String parent_uuid) {
        this.parent_uuid = parent_uuid;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<AddCtrlDeviceAbortRequest, NoMsgResponse> {

        /**
         * Public, static and not final: reassigning it changes what both getMethod and the outer
         * getRequestMethod return, for every instance at once.
         */
        public static String method = "dm_add_ctrl_device_abort";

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
