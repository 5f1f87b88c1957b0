/*
 * Adds parent_id to BaseAttrBean and extends its parcelling. The Parcel constructor reads
 * connectivity through super and then parent_id, and writeToParcel writes them in the same order.
 * Its own CREATOR hides the parent's, so unparcelling through it yields a VirtualAttrBean.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 虚拟设备（如单控设备、网关子设备）的属性，parent_id为父设备的uuid
 */
public class VirtualAttrBean extends BaseAttrBean {

    private String parent_id;

    public VirtualAttrBean() {
    }

    protected VirtualAttrBean(Parcel in) {
        // super(in) must come first because connectivity comes before parent_id in the parcel.
        super(in);
        this.parent_id = in.readString();
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's field is written first to match the read order in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.parent_id);
    }

    public static final Parcelable.Creator<VirtualAttrBean> CREATOR = new Parcelable.Creator<VirtualAttrBean>() {
        @Override
        public VirtualAttrBean createFromParcel(Parcel source) {
            return new VirtualAttrBean(source);
        }

        @Override
        public VirtualAttrBean[] newArray(int size) {
            return new VirtualAttrBean[size];
        }
    };
}
