/*
 * Names one timer by timer_id and device_uuid, along with the family and user ids, for the
 * dm_ontime_delete call, which answers with a NoMsgResponse. The caller sets each field; unset ids
 * stay 0 and unset strings stay null. The request and its QueryAction read one static method
 * field, so both report the same name.
 */
package cn.alrebex.it.hdhome.protocol.request.device;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class DmOntimeDeleteRequest implements IGetMethod {
    private long  family_id;
    private long  user_id;
    /**
     * A String, unlike the long family and user ids, so timer ids are held as text.
     */
    private String timer_id;
    private String device_uuid;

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

    public String getTimer_id() {
        return timer_id;
    }

    public void setTimer_id(String timer_id) {
        this.timer_id = timer_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction
            extends AsyncQuery<DmOntimeDeleteRequest, NoMsgResponse> {
        public static String method = "dm_ontime_delete";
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
