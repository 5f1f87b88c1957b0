/*
 * Asks for one member's details: a family id plus the target user id, sent under
 * "fm_get_member_info". The nested QueryAction declares MemberBean as the result type, and the
 * interface method returns the same static method name.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.base.network.model.entity.family.MemberBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 获取家庭成员信息
 */
public class GetFamilyMemberRequest implements IGetMethod {
    private long family_id;
    /**
     * The user whose info is requested; like family_id, it defaults to 0 when unset.
     */
    private long target_user_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getTarget_user_id() {
        return target_user_id;
    }

    public void setTarget_user_id(long target_user_id) {
        this.target_user_id = target_user_id;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetFamilyMemberRequest, MemberBean> {
        public static String method = "fm_get_member_info";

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
