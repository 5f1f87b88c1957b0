/*
 * Request bean for the "dm_del_shortcut" call. It carries room, family and user ids plus a list of
 * integer entries. Its nested AsyncQuery subclass names the method, supplies no node id and is
 * typed to yield a DmDelShortcutResultBean.
 */
package cn.alrebex.it.hdhome.protocol.room.request;

import cn.alrebex.it.hdhome.base.network.model.protocal.response.DmDelShortcutResultBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class DelShortcutRequest implements IGetMethod {
    private long room_id;
    private long family_id;
    private long user_id;
    /**
     * Integer entries sent with the request. The setter keeps the caller's list reference, so
     * later changes to that list show here.
     */
    private List<Integer> list;

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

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

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    /**
     * Reads the same static field as QueryAction.getMethod, so the bean and its query report one
     * method name.
     */
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<DelShortcutRequest, DmDelShortcutResultBean> {
        public static String method = "dm_del_shortcut";

        @Override
        protected String getMethod() {
            return method;
        }

        /**
         * Returns null, so this query supplies no node id.
         */
        @Override
        protected String getNodeId() {
            return null;
        }

    }
}
