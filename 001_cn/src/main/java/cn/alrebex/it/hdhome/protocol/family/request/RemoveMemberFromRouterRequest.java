/*
 * Carries the family id and the target user id for removing a member, and names the operation
 * through its nested QueryAction, with NoMsgResponse as the reply type. Its fields and operation
 * name match RemoveMemberFromCloudRequest exactly.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class RemoveMemberFromRouterRequest implements IGetMethod {
    /**
     * Both ids default to 0 if their setters are not called before the request is used.
     */
    private long family_id;
    private long target_user_id;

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

    public static class QueryAction extends AsyncQuery<RemoveMemberFromRouterRequest, NoMsgResponse> {
        public static String method = "fm_remove_member";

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
