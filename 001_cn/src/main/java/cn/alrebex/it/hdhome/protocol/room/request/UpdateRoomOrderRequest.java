/*
 * Request that sends a family id, a user id and a list of room order entries under the server
 * method held by QueryAction. The response type carries a list of the same RoomOrderBean type.
 */
package cn.alrebex.it.hdhome.protocol.room.request;

import cn.alrebex.it.hdhome.base.network.model.entity.room.RoomOrderBean;
import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.room.response.UpdateRoomOrderResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

public class UpdateRoomOrderRequest implements IGetMethod{

    private long family_id;
    private long user_id;

    /**
     * Entries to send; setList stores the caller's list reference as passed.
     */
    private List<RoomOrderBean> list;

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

    public List<RoomOrderBean> getList() {
        return list;
    }

    public void setList(List<RoomOrderBean> list) {
        this.list = list;
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    /**
     * Query action binding this request to UpdateRoomOrderResponse; getRequestMethod reads its
     * method field, so both name the same server call.
     */
    public static class QueryAction extends AsyncQuery<UpdateRoomOrderRequest, UpdateRoomOrderResponse> {
        public static String method = "dm_update_room_order";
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
