/*
 * Parcelable page parameter that carries one string, which may be null, between add-device
 * screens.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.params;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;

public class JsonExtraParams implements BaseExtraParams, Parcelable {

    private String jsonVal;

    public JsonExtraParams() {
    }

    public String getJsonVal() {
        return jsonVal;
    }

    public void setJsonVal(String jsonVal) {
        this.jsonVal = jsonVal;
    }

    protected JsonExtraParams(Parcel in) {
        // Reads back the single string that writeToParcel wrote. A null value comes back as null.
        jsonVal = in.readString();
    }

    public static final Creator<JsonExtraParams> CREATOR = new Creator<JsonExtraParams>() {
        @Override
        public JsonExtraParams createFromParcel(Parcel in) {
            return new JsonExtraParams(in);
        }

        @Override
        public JsonExtraParams[] newArray(int size) {
            return new JsonExtraParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonVal);
    }
}
