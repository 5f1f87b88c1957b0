/*
 * Carries a family id, a target user id and a new user name for renaming a family member, and
 * names the operation through its nested QueryAction, which pairs the request with NoMsgResponse.
 * getRequestMethod reads the action's static name, so both report the same operation.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class UpdateMemberNickNameRequest implements IGetMethod {
    /**
     * The ids default to 0 and user_name to null if their setters are not called, and nothing here
     * validates them.
     */
    private long family_id;
    private long target_user_id;
    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public long getTarget_user_id() {
        return target_user_id;
    }

    public void setTarget_user_id(long target_user_id) {
        this.target_user_id = target_user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UpdateMemberNickNameRequest, NoMsgResponse> {
        public static String method = "fm_update_member";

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
