/*
 * Carries a family id and a list of UserRightsBean entries for syncing member role rights, and
 * names the operation through its nested QueryAction, which pairs the request with NoMsgResponse.
 * A caller sets the family id and the rights list, and getRequestMethod reports the action's
 * static name.
 */
package cn.alrebex.it.hdhome.protocol.family.request;

import cn.alrebex.it.hdhome.base.network.model.entity.family.UserRightsBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/***
 * description: 同步服务器和路由器的角色权限表
 */
public class UpdateFamilyMemberRightsRequest implements IGetMethod {

    private long family_id;
    /**
     * Null until setList is called, and the getter and setter pass the same list reference without
     * copying it.
     */
    private List<UserRightsBean> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<UserRightsBean> getList() {
        return list;
    }

    public void setList(List<UserRightsBean> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UpdateFamilyMemberRightsRequest, NoMsgResponse> {
        public static String method = "fm_update_member_rights";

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
