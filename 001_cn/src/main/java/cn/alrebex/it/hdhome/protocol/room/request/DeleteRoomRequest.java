/*
 * Names the rooms to delete by their ids in a long array, together with the family and user ids,
 * and binds them to a QueryAction that expects NoMsgResponse. getRequestMethod returns
 * QueryAction.method, so the request and its query share one method string.
 */
package cn.alrebex.it.hdhome.protocol.room.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

/**
 * 删除房间
 */
public class DeleteRoomRequest implements IGetMethod {

    private long family_id;
    private long user_id;
    /**
     * A primitive long array rather than a List; the setter keeps the caller's array, so writing
     * into it afterwards changes the request.
     */
    private long[] list;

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

    public long[] getList() {
        return list;
    }

    public void setList(long[] list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<DeleteRoomRequest, NoMsgResponse> {
        public static String method = "dm_del_room";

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
