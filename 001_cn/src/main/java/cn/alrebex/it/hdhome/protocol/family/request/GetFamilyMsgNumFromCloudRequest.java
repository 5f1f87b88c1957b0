/*
 * Carries a user id, family id, message state and timestamp as parameters of "mg_get_msg_number",
 * with GetFamilyMsgNumFromCloudResponse as the declared result type. getRequestMethod and
 * QueryAction.getMethod share one static method field.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.family.response.GetFamilyMsgNumFromCloudResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetFamilyMsgNumFromCloudRequest implements IGetMethod {

    /**
     * user_id : 650099
     * family_id : 1052891244
     * msg_state : 0
     * timestamp : 1337156582
     */

    private long user_id;
    private long family_id;
    /**
     * An int with no range check in this class; unset, it is 0, which is also the value shown in
     * the sample above.
     */
    private int msg_state;
    /**
     * A long that is 0 when never set; this class does not read the clock or fill it in.
     */
    private long timestamp;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getMsg_state() {
        return msg_state;
    }

    public void setMsg_state(int msg_state) {
        this.msg_state = msg_state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetFamilyMsgNumFromCloudRequest, GetFamilyMsgNumFromCloudResponse> {
        public static String method = "mg_get_msg_number";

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
