/*
 * Request body for the dm_execute_folder command: family, user and folder ids, plus a map of
 * folder attributes whose keys vary by folder type, per the sample. Callers fill the map whole
 * through setFolder_attr or one entry at a time through addFolder_attr, and QueryAction supplies
 * the command name.
 */
package cn.alrebex.it.hdhome.entity.device.order;

import cn.alrebex.it.melvirel.external.JsonAsyncQuery;

import java.util.HashMap;
import java.util.Map;

/**************************************************
 * {"cmd": "dm_execute_folder",
 *  "req_data":{
 *  "family_id": 1234567890,
 *  "folder_id": 1234567890,
 *  "folder_attr": {  #不同类型参数不同
 *      "attr_name": "attr_value"
 *      }
 * }
 * }
 **************************************************/
public class ExecuteFolderReq {
    private long user_id;
    private long family_id;
    private long folder_id;
    /**
     * Starts as an empty map, so addFolder_attr works without a prior setter call.
     */
    private Map<String, Object> folder_attr = new HashMap<>();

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

    public long getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(long folder_id) {
        this.folder_id = folder_id;
    }

    public Map<String, Object> getFolder_attr() {
        return folder_attr;
    }

    public void setFolder_attr(Map<String, Object> folder_attr) {
        this.folder_attr = folder_attr;
    }

    public void addFolder_attr(String key, Object value) {
        // A repeated key replaces the earlier value. After setFolder_attr(null), this call throws
        // NullPointerException.
        folder_attr.put(key, value);
    }

    public static class QueryAction extends JsonAsyncQuery<ExecuteFolderReq>{
        public static String method = "dm_execute_folder";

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
