/*
 * Carries the speaker form of a shortcut's content, which the shortcut list parser builds for
 * device_category_id 15: the inherited device uuid plus a SoundBoxAttrBean attribute. Parceling
 * writes the inherited part first and the attribute after it as a JSON string, and the parcel
 * constructor reads both back in that order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SoundBoxAttrBean;

import com.google.gson.Gson;

/**
 * desc:音箱快捷方式对象
 */

public class SoundBoxShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Filled by Gson from the content object's attribute key when the shortcut list is parsed.
     */
    private SoundBoxAttrBean attribute;

    /**
     * SoundBoxAttrBean parcels only its connectivity, so the attribute travels as its JSON, the
     * form Gson fills it from, after the device part.
     */
    protected SoundBoxShortcutContentBean(Parcel in) {
        super(in);
        attribute = new Gson().fromJson(in.readString(), SoundBoxAttrBean.class);
    }

    public SoundBoxShortcutContentBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Must follow super.writeToParcel, because the constructor reads this string only after
        // the inherited uuid.
        parcel.writeString(new Gson().toJson(attribute));
    }

    public static final Parcelable.Creator<SoundBoxShortcutContentBean> CREATOR = new Parcelable.Creator<SoundBoxShortcutContentBean>() {
        @Override
        public SoundBoxShortcutContentBean createFromParcel(Parcel in) {
            return new SoundBoxShortcutContentBean(in);
        }

        @Override
        public SoundBoxShortcutContentBean[] newArray(int size) {
            return new SoundBoxShortcutContentBean[size];
        }
    };

    public SoundBoxAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(SoundBoxAttrBean attribute) {
        this.attribute = attribute;
    }
}
