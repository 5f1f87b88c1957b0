/*
 * Reply to dm_folder_get, listing a family's folders and a last_time string. The getters turn null
 * fields into an empty list or an empty string.
 */
package cn.alrebex.it.hdhome.entity.device.order;

import java.util.ArrayList;
import java.util.List;

public class FolderGetResponse {

    private long family_id;
    private List<FolderOrder> folder_list;
    private String last_time;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public List<FolderOrder> getFolder_list() {
        // When the field is null, each call returns a new list that is not stored, so anything
        // added to it is lost.
        return folder_list == null ? new ArrayList<FolderOrder>() : folder_list;
    }

    public void setFolder_list(List<FolderOrder> folder_list) {
        this.folder_list = folder_list;
    }

    public String getLast_time() {
        return last_time == null ? "" : last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time == null ? "" : last_time;
    }
}
