/*
 * Parcelable holder for one automation entry: its trigger id and name, the linked scene, a device
 * condition, the on/off value, a device category, a room id and an isEmpty flag. It crosses
 * Android component boundaries by writing every field to a Parcel in a fixed order and reading
 * them back through CREATOR and the protected Parcel constructor.
 */
package cn.alrebex.it.hdhome.protocol.auto.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoBean implements Parcelable {
    /**
     * Set through the one-argument constructor or setEmpty, and parceled like the other fields;
     * the no-argument constructor leaves it false.
     */
    private boolean isEmpty;

    public AutoBean() {
    }

    public AutoBean(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    private int trigger_id;//自动化id
    private String name;//自动化名称
    //场景
    private int scene_id;//场景ID
    private String scene_name;
    private String scene_icon;//场景图标
    //device_condition
    private String device_uuid;//设备id
    private int cond_id;//值
    private String cond_name;//值名称
    private int enable;//自动化开关状态
    private int device_category_id;

    private long room_id;
 
    /**
     * Reads fields in exactly the order writeToParcel writes them: a byte, then int, String, int,
     * three Strings, int, String, two ints and a long. Changing one method without the other
     * shifts every later value.
     */
    protected AutoBean(Parcel in) {
        isEmpty = in.readByte() != 0;
        trigger_id = in.readInt();
        name = in.readString();
        scene_id = in.readInt();
        scene_name = in.readString();
        scene_icon = in.readString();
        device_uuid = in.readString();
        cond_id = in.readInt();
        cond_name = in.readString();
        enable = in.readInt();
        device_category_id = in.readInt();
        room_id = in.readLong();
    }

    /**
     * Parcel uses createFromParcel to rebuild one object and newArray to allocate typed arrays
     * when AutoBean arrays or lists are read back.
     */
    public static final Creator<AutoBean> CREATOR = new Creator<AutoBean>() {
        @Override
        public AutoBean createFromParcel(Parcel in) {
            return new AutoBean(in);
        }

        @Override
        public AutoBean[] newArray(int size) {
            return new AutoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isEmpty is stored as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        dest.writeInt(trigger_id);
        dest.writeString(name);
        dest.writeInt(scene_id);
        dest.writeString(scene_name);
        dest.writeString(scene_icon);
        dest.writeString(device_uuid);
        dest.writeInt(cond_id);
        dest.writeString(cond_name);
        dest.writeInt(enable);
        dest.writeInt(device_category_id);
        dest.writeLong(room_id);
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getTrigger_id() {
        return trigger_id;
    }

    public void setTrigger_id(int trigger_id) {
        this.trigger_id = trigger_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScene_id() {
        return scene_id;
    }

    public void setScene_id(int scene_id) {
        this.scene_id = scene_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public int getCond_id() {
        return cond_id;
    }

    public void setCond_id(int cond_id) {
        this.cond_id = cond_id;
    }

    public String getCond_name() {
        return cond_name;
    }

    public void setCond_name(String cond_name) {
        this.cond_name = cond_name;
    }

    /**
     * True only when enable is exactly 1, so 0, 2 or a negative value all read as off; getEnable
     * returns the raw int.
     */
    public boolean isEnable() {
        return enable == 1;
    }
    
    public String getScene_icon() {
        return scene_icon;
    }

    public void setScene_icon(String scene_icon) {
        this.scene_icon = scene_icon;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }
}
