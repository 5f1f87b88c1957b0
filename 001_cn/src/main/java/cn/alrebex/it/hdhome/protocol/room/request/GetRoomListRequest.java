/*
 * Request that names the server method for fetching a family's room list and carries the family
 * and user ids sent with it.
 */
package cn.alrebex.it.hdhome.protocol.room.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.room.response.GetRoomListResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

public class GetRoomListRequest implements IGetMethod{

    /*
    *  针对某一个家庭，获取家庭中房间列表
     */


    private long family_id;
    private long user_id;

    /**
     * Returns the same static string QueryAction uses, so the request and its query action name
     * one method.
     */
    @Override
    public String getRequestMethod() {
        return QueryAction.method;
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

    /**
     * Query action typed to send a GetRoomListRequest and produce a GetRoomListResponse; its node
     * id is null.
     */
    public static class QueryAction extends AsyncQuery<GetRoomListRequest, GetRoomListResponse> {

        public static String method = "dm_get_room_list";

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
