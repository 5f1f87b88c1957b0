/*
 * Request body for the dm_folder_get command. It carries family, user and get_lasttime values, and
 * its QueryAction names the command and pairs this request type with FolderGetResponse as its
 * reply.
 */
package cn.alrebex.it.hdhome.entity.device.order;

import cn.alrebex.it.melvirel.external.AsyncQuery;

/**************************************************
 * {"cmd": "dm_folder_get",
 *  "req_data": {"family_id": 1234567890,
 *              "user_id": 1234567891,
 *              "get_lasttime": 0}
 * }
 **************************************************/
public class AsyncOrderReq {

    private long family_id;
    private long user_id;
    /**
     * Defaults to 0 when unset, which matches the value in the sample request.
     */
    private int get_lasttime;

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

    public int getGet_lasttime() {
        return get_lasttime;
    }

    public void setGet_lasttime(int get_lasttime) {
        this.get_lasttime = get_lasttime;
    }

    /**
     * The type arguments tie this request to FolderGetResponse. getMethod returns the shared
     * static method string, and getNodeId returns null.
     */
    public static class QueryAction extends AsyncQuery<AsyncOrderReq, FolderGetResponse>{
        public static String method = "dm_folder_get";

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
