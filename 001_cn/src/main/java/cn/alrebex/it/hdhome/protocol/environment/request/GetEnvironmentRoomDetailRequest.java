/*
 * Carries a family id and a list of room ids as the parameters of the "ev_roomenv_detail" query.
 * The nested QueryAction ties this request to GetEnvironmentRoomDetailResponse, and
 * getRequestMethod reads the same static method field, so both report one name.
 */
package cn.alrebex.it.hdhome.protocol.environment.request;

import cn.alrebex.it.hdhome.protocol.base.IGetMethod;
import cn.alrebex.it.hdhome.protocol.environment.response.GetEnvironmentRoomDetailResponse;
import cn.alrebex.it.melvirel.external.AsyncQuery;

import java.util.List;

/**
 * 获取某个房间详细的环境列表
 */
public class GetEnvironmentRoomDetailRequest implements IGetMethod {
    private long family_id;
    /**
     * Stored by reference as given and left null unless setRoom_id_list is called; family_id
     * likewise stays 0 until set.
     */
    private List<Long> room_id_list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<Long> getRoom_id_list() {
        return room_id_list;
    }

    public void setRoom_id_list(List<Long> room_id_list) {
        this.room_id_list = room_id_list;
    }


    @Override
    public String getRequestMethod() {
        return QueryAction.method;
    }

    public static class QueryAction extends AsyncQuery<GetEnvironmentRoomDetailRequest, GetEnvironmentRoomDetailResponse> {
        public static String method = "ev_roomenv_detail";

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
