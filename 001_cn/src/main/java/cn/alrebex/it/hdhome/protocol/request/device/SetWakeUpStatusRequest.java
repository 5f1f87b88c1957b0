/*
 * Holds the wake-up settings for one family and pairs them with the "dm_set_wake_up_status" query.
 * getRequestMethod and QueryAction.getMethod both read the same static method field, so the
 * request and its query report the same name, and reassigning that field changes both.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class SetWakeUpStatusRequest implements IGetMethod {
    private long family_id;
    /**
     * The wake-up on/off flag is an int rather than a boolean, sent alongside the sensitivity
     * level below.
     */
    private int is_open_wake_up;
    private int sensitivity;
    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getIs_open_wake_up() {
        return is_open_wake_up;
    }

    public void setIs_open_wake_up(int is_open_wake_up) {
        this.is_open_wake_up = is_open_wake_up;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * Types the call with NoMsgResponse as its reply; getNodeId returns null, so no node id is
     * given.
     */
    public static class QueryAction extends AsyncQuery<SetWakeUpStatusRequest, NoMsgResponse> {
        public static String method = "dm_set_wake_up_status";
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
