/*
 * Request body for the dm_folder_save command, sending a user's and family's list of FolderOrder
 * entries. The nested QueryAction names the command.
 */
package cn.alrebex.it.hdhome.entity.device.order;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

import java.util.List;

/**************************************************
 * {
 * "cmd": "dm_folder_save",
 * "req_data":{"family_id": 1234567890,
 * "user_id": 1234567891,
 * "folder_list":[{...},{...}]}
 * }
 **************************************************/
public class FolderSaveReq {

    private long user_id;
    private long family_id;
    /**
     * Left null until set; unlike FolderGetResponse, the getter returns the field as it is.
     */
    private List<FolderOrder> folder_list;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<FolderOrder> getFolder_list() {
        return folder_list;
    }

    public void setFolder_list(List<FolderOrder> folder_list) {
        this.folder_list = folder_list;
    }

    /**
     * Unlike the action in AsyncOrderReq, this one extends JsonAsyncQuery with only the request
     * type. getNodeId returns null, as in the other actions.
     */
    public static class QueryAction extends JsonAsyncQuery<FolderSaveReq>{
        public static String method = "dm_folder_save";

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
