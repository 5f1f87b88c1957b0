/*
 * Holds a switch channel string, a category id and the related device UUIDs. The UUIDs are kept in
 * two forms: deviceUUIDJo, the JsonElement that Gson binds to the device_uuid key, and deviceUUID,
 * a list built from it on demand. The setters write both forms at once, and getDeviceUUID fills
 * the list lazily from the JSON. Parcel carries only the list and rebuilds the JSON from it on
 * read.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubSwitchContent implements Parcelable {

    public static final Creator<SubSwitchContent> CREATOR = new Creator<SubSwitchContent>() {
        @Override
        public SubSwitchContent createFromParcel(Parcel source) {
            return new SubSwitchContent(source);
        }

        @Override
        public SubSwitchContent[] newArray(int size) {
            return new SubSwitchContent[size];
        }
    };
    private String switch_chan;

    @SerializedName("device_uuid")
    private JsonElement deviceUUIDJo;
    // 将 Json 转换为 List 数据供外部使用, List 数据会用于将上层请求组装为 Json
    @Expose(serialize = false) // Json to value
    private List<String> deviceUUID;
    private int category_id;

    public String getSwitch_chan() {
        return switch_chan;
    }

    public void setSwitch_chan(String switch_chan) {
        this.switch_chan = switch_chan;
    }

    /**
     * A cached list is returned as is. Otherwise the list is built from the JSON: a primitive "a1"
     * becomes ["a1"], and an array is turned into a list through GsonUtil.jsonArray2List. Any
     * other element kind leaves the list null and returns null. Once the list is cached, a later
     * change made to deviceUUIDJo alone is no longer reflected here.
     */
    public List<String> getDeviceUUID() {
        if (deviceUUID != null) {
            return deviceUUID;
        } else if (deviceUUIDJo == null) {
            return null;
        } else {
            if (deviceUUIDJo.isJsonPrimitive()) {
                deviceUUID = new ArrayList<>();
                deviceUUID.add(deviceUUIDJo.getAsString());
            } else if (deviceUUIDJo.isJsonArray()) {
                JsonArray jo = deviceUUIDJo.getAsJsonArray();
                deviceUUID = GsonUtil.jsonArray2List(jo, String[].class);
            }
            return deviceUUID;
        }
    }

    public void setDeviceUUID(List<String> deviceUUIDList) {
        deviceUUID = deviceUUIDList;
        // The old JSON is cleared first, so passing null leaves both forms null rather than a
        // stale element.
        this.deviceUUIDJo = null;

        // 解析为 Json 交换上层
        if (deviceUUIDList != null) {
            JsonArray deviceUUIDJo = GsonUtil.list2JsonArray(deviceUUIDList);
            this.deviceUUIDJo = deviceUUIDJo;
        }
    }

    public void setDeviceUUID(String deviceUUID) {
        // A null argument still produces a one-element list that holds null, and the earlier
        // deviceUUIDJo is kept as it was.
        this.deviceUUID = new ArrayList<>();
        this.deviceUUID.add(deviceUUID);

        // 解析为 Json 交换上层
        if (deviceUUID != null) {
            JsonPrimitive deviceUUIDJo = new JsonPrimitive(deviceUUID);
            this.deviceUUIDJo = deviceUUIDJo;
        }
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public SubSwitchContent() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fills deviceUUID from deviceUUIDJo before writing, because only the list goes into the
        // parcel. Without this, an object read from JSON would parcel a null list.
        getDeviceUUID();
        dest.writeString(this.switch_chan);
        dest.writeStringList(this.deviceUUID);
        dest.writeInt(this.category_id);
    }

    /**
     * After unparceling deviceUUIDJo is rebuilt from the list as a JSON array.
     */
    protected SubSwitchContent(Parcel in) {
        this.switch_chan = in.readString();
        deviceUUID = in.createStringArrayList();
        if (deviceUUID != null) {
            // A single UUID first set with the String setter therefore comes back as a one-element
            // JSON array, not as a primitive.
            this.deviceUUIDJo = GsonUtil.list2JsonArray(deviceUUID);
        }
        // category_id is read last, after the list, matching the order in writeToParcel.
        this.category_id = in.readInt();
    }
}
