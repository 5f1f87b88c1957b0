/*
 * Describes one folder of devices: its name, id, room, order, display flag, group tag, category,
 * the devices inside it and a map of extra attributes. It appears in the FolderGetResponse and
 * FolderSaveReq lists, and its identity rests on folder_id alone.
 */
package cn.alrebex.it.hdhome.entity.device.order;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FolderOrder {

    private String folder_name;
    private long folder_id;
    private long room_id;

    private int device_order;
    private int is_display;

    private long group_tag_id;
    private int category_id;

    /**
     * Has no default, so it stays null unless the payload or setDev_list supplies it.
     */
    private List<DeviceOrder> dev_list;
    /**
     * Starts empty; setFolder_attr can replace it, including with null.
     */
    private Map<String, Object> folder_attr = new HashMap<>();

    public long getGroup_tag_id() {
        return group_tag_id;
    }

    public void setGroup_tag_id(long group_tag_id) {
        this.group_tag_id = group_tag_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public long getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(long folder_id) {
        this.folder_id = folder_id;
    }

    public int getDevice_order() {
        return device_order;
    }

    public void setDevice_order(int device_order) {
        this.device_order = device_order;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getIs_display() {
        return is_display;
    }

    public void setIs_display(int is_display) {
        this.is_display = is_display;
    }

    public List<DeviceOrder> getDev_list() {
        return dev_list;
    }

    public void setDev_list(List<DeviceOrder> dev_list) {
        this.dev_list = dev_list;
    }

    public Map<String, Object> getFolder_attr() {
        return folder_attr;
    }

    public void setFolder_attr(Map<String, Object> folder_attr) {
        this.folder_attr = folder_attr;
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = true;
        // The same reference is equal at once. Otherwise the other object must be a FolderOrder,
        // or a subclass of it, with the same folder_id. For example, two folders that both have id
        // 7 but different names are equal, and a HashSet keeps only the first.
        if (this != o) {
            if (!(o instanceof FolderOrder)) {
                equals = false;
            } else {
                FolderOrder that = (FolderOrder) o;
                if (this.getFolder_id() != that.getFolder_id()) {
                    equals = false;
                }
            }
        }

        return equals;
    }

    @Override
    public int hashCode() {
        // Hashes folder_id alone, so it matches equals; the long is boxed before hashing.
        return Objects.hash(getFolder_id());
    }
}
