/*
 * Holds the family id and the target user id for removing a member, and names the operation
 * through its nested QueryAction, whose generic types pair this request with NoMsgResponse.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/***
 * description: 从云端解除绑定联系人
 */
public class RemoveMemberFromCloudRequest implements IGetMethod {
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
        // Reads QueryAction.method each time it is called, so the request reports whatever name
        // the action currently holds.
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<RemoveMemberFromCloudRequest, NoMsgResponse> {
        /**
         * RemoveMemberFromRouterRequest uses the same name, so these two requests differ only in
         * their class.
         */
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
