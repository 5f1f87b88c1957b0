/*
 * Records a panel key, given by UUID and name, together with the target it is bound to (id, name
 * and type) and an optional string-to-string attribute map, and passes the record through Parcel.
 * addAttribute fills the map on demand and returns the same object, so calls can be chained.
 * equals and hashCode cover all six fields, the map included, while toString leaves the map out.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PanelOperateBean implements Parcelable {

    public static final Creator<PanelOperateBean> CREATOR = new Creator<PanelOperateBean>() {
        @Override
        public PanelOperateBean createFromParcel(Parcel in) {
            return new PanelOperateBean(in);
        }

        @Override
        public PanelOperateBean[] newArray(int size) {
            return new PanelOperateBean[size];
        }
    };
    private String key_uuid;
    private String key_name;
    private String binded_id;
    private String binded_name;
    private String binded_type;

    /**
     * Stays null until setAttribute, the six-argument constructor or the first addAttribute call
     * supplies a map.
     */
    private Map<String, String> attribute;

    public String getKey_uuid() {
        return key_uuid;
    }

    public void setKey_uuid(String key_uuid) {
        this.key_uuid = key_uuid;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getBinded_id() {
        return binded_id;
    }

    public void setBinded_id(String binded_id) {
        this.binded_id = binded_id;
    }

    public String getBinded_name() {
        return binded_name;
    }

    public void setBinded_name(String binded_name) {
        this.binded_name = binded_name;
    }

    public String getBinded_type() {
        return binded_type;
    }

    public void setBinded_type(String binded_type) {
        this.binded_type = binded_type;
    }

    public Map<String, String> getAttribute() {
        return attribute;
    }

    public void setAttribute(Map<String, String> attribute) {
        this.attribute = attribute;
    }

    public PanelOperateBean() { }

    public PanelOperateBean(String keyUUid, String keyName, String bindedId, String bindedName,
                            String bindedType) {
        this.key_uuid = keyUUid;
        this.key_name = keyName;
        this.binded_id = bindedId;
        this.binded_name = bindedName;
        this.binded_type = bindedType;
    }

    /**
     * The map passed in is stored as the same reference, so later changes the caller makes to it
     * are visible through this object and affect equals and hashCode.
     */
    public PanelOperateBean(String keyUUid, String keyName, String bindedId, String bindedName,
                            String bindedType,
                            Map<String, String> attribute) {
        this.key_uuid = keyUUid;
        this.key_name = keyName;
        this.binded_id = bindedId;
        this.binded_name = bindedName;
        this.binded_type = bindedType;
        this.attribute = attribute;
    }

    /**
     * Creates a HashMap on first use. Repeating a key replaces its value:
     * addAttribute("a","1").addAttribute("a","2") leaves the single entry a=2.
     */
    public PanelOperateBean addAttribute(String key, String value) {
        if (attribute == null) {
            attribute = new HashMap<String, String>();
        }
        attribute.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "PanelOperateBean{" +
                "key_uuid=" + key_uuid +
                ", key_name='" + key_name + '\'' +
                ", binded_id='" + binded_id + '\'' +
                ", binded_name='" + binded_name + '\'' +
                ", binded_type='" + binded_type + '\'' +
                '}';
    }

    protected PanelOperateBean(Parcel in) {
        key_uuid = in.readString();
        key_name = in.readString();
        binded_id = in.readString();
        binded_name = in.readString();
        binded_type = in.readString();
        // Reads the map that writeMap stored last in writeToParcel, using this class's loader. A
        // null map that was written comes back as null, and a non-null one comes back as a
        // HashMap.
        attribute = in.readHashMap(getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key_uuid);
        dest.writeString(key_name);
        dest.writeString(binded_id);
        dest.writeString(binded_name);
        dest.writeString(binded_type);
        // The map is written last, after the five strings, matching the read order in the Parcel
        // constructor.
        dest.writeMap(attribute);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals an instance of this
        // class, even when all fields match.
        if (o == null || getClass() != o.getClass()) return false;

        PanelOperateBean that = (PanelOperateBean) o;

        // Objects.equals lets two null fields match each other. The attribute maps are compared
        // entry by entry through Map.equals.
        return Objects.equals(key_uuid, that.key_uuid) &&
                Objects.equals(key_name, that.key_name) &&
                Objects.equals(binded_id, that.binded_id) &&
                Objects.equals(binded_name, that.binded_name) &&
                Objects.equals(attribute, that.attribute) &&
                Objects.equals(binded_type, that.binded_type);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so objects that are equal get equal
        // hash codes.
        return Objects.hash(key_uuid, key_name, binded_id, binded_name, attribute, binded_type);
    }
}
