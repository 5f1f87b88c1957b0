/*
 * Sends renames for several rooms at once: a family and user id on the request, and a list of
 * UpdateRoomItem entries, each naming a room_id with its new room_name and type. The reply is
 * NoMsgResponse, so success carries nothing to read back. getRequestMethod returns
 * QueryAction.method, keeping the request and its query on one method string.
 */
package cn.alrebex.it.hdhome.protocol.room.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.base.NoMsgResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import java.util.List;

/**
 * 修改房间名称和图标
 */
public class UpdateRoomNameRequest implements IGetMethod {

    private long family_id;
    private long user_id;
    private List<UpdateRoomItem> list;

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

    public List<UpdateRoomItem> getList() {
        return list;
    }

    public void setList(List<UpdateRoomItem> list) {
        this.list = list;
    }

    /**
     * One room to change, picked by room_id; type travels with the name, so one item can change
     * both.
     */
    public static class UpdateRoomItem {
        private long room_id;
        private String room_name;
        private String type;

        public long getRoom_id() {
            return room_id;
        }

        public void setRoom_id(long room_id) {
            this.room_id = room_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<UpdateRoomNameRequest, NoMsgResponse> {
        public static String method = "dm_update_room";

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
