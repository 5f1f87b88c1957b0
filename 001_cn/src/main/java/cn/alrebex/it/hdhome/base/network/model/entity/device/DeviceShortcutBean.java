/*
 * Describes one device inside a shortcut and keeps its attributes as a Gson JsonObject rather than
 * as a typed bean. getAttribute converts that JSON into whichever BaseAttrBean subclass the caller
 * names, so one shortcut list can hold devices of different kinds. For parcelling, the JsonObject
 * is written as its JSON text and parsed back on read.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class  DeviceShortcutBean implements Parcelable {

    /**
     * Tag for the log line written when attribute conversion fails.
     */
    private static final String TAG = "DeviceShortcutBean";

    private String device_uuid;
    private int device_category_id;
    private String device_name;
    /**
     * Raw attribute JSON. It may be null, and the parcel code carries null through unchanged.
     */
    private JsonObject attrJson;

    public DeviceShortcutBean() {
    }

    protected DeviceShortcutBean(Parcel in) {
        this.device_uuid = in.readString();
        this.device_category_id = in.readInt();
        this.device_name = in.readString();
        // JsonObject is not Parcelable, so it travels as its JSON text and is parsed back here.
        String attr = in.readString();
        // A null string stands for a null object. Any other text came from a JsonObject's toString
        // in writeToParcel, so getAsJsonObject applies to it.
        this.attrJson = attr == null ? null : new JsonParser().parse(attr).getAsJsonObject();
    }

    public static final Creator<DeviceShortcutBean> CREATOR = new Creator<DeviceShortcutBean>() {
        @Override
        public DeviceShortcutBean createFromParcel(Parcel in) {
            return new DeviceShortcutBean(in);
        }

        @Override
        public DeviceShortcutBean[] newArray(int size) {
            return new DeviceShortcutBean[size];
        }
    };

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setAttrJson(JsonObject attrJson) {
        this.attrJson = attrJson;
    }

    public JsonObject getAttrJson() {
        return attrJson;
    }
    /**
     * Maps attrJson onto the requested type, for example getAttribute(CurtainAttrBean.class). The
     * caller must choose the class that fits the device, because this method does no such check.
     * Any exception from the conversion is logged under TAG and turned into a null return, so
     * callers must handle null.
     */
    public <T extends BaseAttrBean> T getAttribute(Class<T> tClass) {
        T attribute;
        try {
            attribute = GsonUtil.getObjectFromJson(attrJson, tClass);
        } catch (Exception e) {
            BHLog.e(TAG, e.toString());
            attribute = null;
        }
        return attribute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.device_uuid);
        dest.writeInt(this.device_category_id);
        dest.writeString(this.device_name);
        // Mirrors the reading constructor: a null object is written as a null string, and anything
        // else as its JSON text.
        dest.writeString(this.attrJson == null ? null : this.attrJson.toString());
    }

    @Override
    public String toString() {
        // The JSON is printed under the label attribute, not attrJson.
        return "DeviceShortcutBean{" +
                "device_uuid='" + device_uuid + '\'' +
                ", device_category_id=" + device_category_id +
                ", device_name='" + device_name + '\'' +
                ", attribute=" + attrJson +
                '}';
    }
}
