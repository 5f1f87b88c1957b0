/*
 * Extends the shared attribute bean with a channel count and a list of ChannelBean entries, and
 * derives the switch's overall on/off state from those channels. Parceling writes the superclass
 * fields first, then chan_num and the list. The Parcel constructor reads them back in that same
 * order after super(in).
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

import java.util.ArrayList;
import java.util.List;

public class SwitchAttrBean extends BaseAttrBean implements Parcelable {

    public static final Creator<SwitchAttrBean> CREATOR = new Creator<SwitchAttrBean>() {
        @Override
        public SwitchAttrBean createFromParcel(Parcel source) {
            return new SwitchAttrBean(source);
        }

        @Override
        public SwitchAttrBean[] newArray(int size) {
            return new SwitchAttrBean[size];
        }
    };
    private int chan_num;
    private List<ChannelBean> list;

    public int getChan_num() {
        return chan_num;
    }

    public void setChan_num(int chan_num) {
        this.chan_num = chan_num;
    }

    public List<ChannelBean> getList() {
        // Never returns null: a null list yields a fresh empty ArrayList that is not stored, so
        // adding to it leaves this bean unchanged.
        return list == null ? new ArrayList<ChannelBean>() : list;
    }

    public void setList(List<ChannelBean> list) {
        this.list = list;
    }

    /**
     * Gives "on" if any channel's status equals "on" exactly, else "off". Statuses [off, on, off]
     * give "on"; an empty or null list gives "off". TextUtils.equals accepts a null status without
     * throwing.
     */
    public String getSwitchStatus() {
        String chanStatus = "off";
        for (ChannelBean channelBean : getList()) {
            if (TextUtils.equals(channelBean.getChan_status(), "on")) {
                chanStatus = "on";
            }
        }
        return chanStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first; the Parcel constructor calls super(in) before reading chan_num
        // for the same reason.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.chan_num);
        dest.writeTypedList(this.list);
    }

    public SwitchAttrBean() {
    }

    protected SwitchAttrBean(Parcel in) {
        super(in);
        this.chan_num = in.readInt();
        this.list = in.createTypedArrayList(ChannelBean.CREATOR);
    }
}
