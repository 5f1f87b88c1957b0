/*
 * Sends a family id and a list of AddRoomItem entries so that several rooms can be added in one
 * call, and binds them to a QueryAction whose reply is AddRoomResponse. Each item carries its own
 * user id, name, default flag, order, type and timestamps, so per-room values are set on the items
 * rather than on the request. There is no constructor taking values, so fields start at zero or
 * null until set.
 */
package cn.alrebex.it.hdhome.protocol.room.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.room.response.AddRoomResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import java.util.List;

/**
 * 新增房间
 */
public class AddRoomRequest implements IGetMethod {

    private long family_id;
    /**
     * Stored by reference; items added to the caller's list after setList are part of the request
     * too.
     */
    private List<AddRoomItem> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<AddRoomItem> getList() {
        return list;
    }

    public void setList(List<AddRoomItem> list) {
        this.list = list;
    }

    /**
     * One room to create. Compared with the AddRoomBean that comes back, it adds user_id and
     * is_default and lacks room_id and family_id; the family id is set once on the request.
     */
    public static class AddRoomItem {
        private long user_id;
        private String room_name;
        private int is_default;
        private int order;
        private String type;
        private long create_at;
        private long update_at;

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getCreate_at() {
            return create_at;
        }

        public void setCreate_at(long create_at) {
            this.create_at = create_at;
        }

        public long getUpdate_at() {
            return update_at;
        }

        public void setUpdate_at(long update_at) {
            this.update_at = update_at;
        }
    }

    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<AddRoomRequest, AddRoomResponse> {
        public static String method = "dm_add_room";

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
