/*
 * Holds one device attribute as Gson reads it from JSON: an id, name, node id and type, the
 * valueList and valueListDes arrays, a valueString with its valueStringDes, and three int fields.
 * @SerializedName maps the snake_case JSON keys onto the camelCase fields. Fields without that
 * annotation (name, nodeid, type, controllable) match JSON keys of the same name. Unlike the
 * Parcelable beans beside it, it has no Parcel support.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class PropertyBean {

    /**
     * The fields are package-private, so code in this package can read or write them directly
     * without going through the getters and setters.
     */
    @SerializedName("attr_id")
    int attrId;
    String name;
    String nodeid;
    String type;
    @SerializedName("value_list")
    String[] valueList;
    @SerializedName("value_list_des")
    String[] valueListDes;
    @SerializedName("value_string")
    String valueString;
    @SerializedName("value_string_des")
    String valueStringDes;
    @SerializedName("is_default")
    int isDefault;
    @SerializedName("support_scene")
    int supportScene;
    int controllable;

    public int getAttrId() {
        return attrId;
    }

    public void setAttrId(int attrId) {
        this.attrId = attrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String[] getValueList() {
        return valueList;
    }

    public void setValueList(String[] valueList) {
        this.valueList = valueList;
    }

    public String[] getValueListDes() {
        return valueListDes;
    }

    public void setValueListDes(String[] valueListDes) {
        this.valueListDes = valueListDes;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public String getValueStringDes() {
        return valueStringDes;
    }

    public void setValueStringDes(String valueStringDes) {
        this.valueStringDes = valueStringDes;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getSupportScene() {
        return supportScene;
    }

    public void setSupportScene(int supportScene) {
        this.supportScene = supportScene;
    }

    public int getControllable() {
        return controllable;
    }

    public void setControllable(int controllable) {
        this.controllable = controllable;
    }

    @Override
    public String toString() {
        // The arrays are printed with Arrays.toString so their contents appear rather than an
        // array identity. A null array prints as "null".
        return "PropertyBean{" +
                "attrId=" + attrId +
                ", name='" + name + '\'' +
                ", nodeid='" + nodeid + '\'' +
                ", type=" + type +
                ", valueList=" + Arrays.toString(valueList) +
                ", valueListDes='" + Arrays.toString(valueListDes) + '\'' +
                ", valueString='" + valueString + '\'' +
                ", valueStringDes='" + valueStringDes + '\'' +
                ", isDefault=" + isDefault +
                ", supportScene=" + supportScene +
                ", controllable=" + controllable +
                '}';
    }
}
