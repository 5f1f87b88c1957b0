/*
 * Wraps a single device attribute bean so it can pass through a Parcel as one value.
 * writeParcelable stores the concrete class of attr along with its data, so readParcelable
 * rebuilds a subclass such as ClothesHangerAttrBean as that subclass. A null attr is written and
 * read back as null.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentBean implements Parcelable {

    private BaseAttrBean attr;

    public ContentBean() {
    }

    protected ContentBean(Parcel in) {
        // BaseAttrBean's class loader is used to find the CREATOR of whichever subclass was
        // stored.
        this.attr = in.readParcelable(BaseAttrBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.attr, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
        @Override
        public ContentBean createFromParcel(Parcel in) {
            return new ContentBean(in);
        }

        @Override
        public ContentBean[] newArray(int size) {
            return new ContentBean[size];
        }
    };

    public BaseAttrBean getAttr() {
        return attr;
    }

    public void setAttr(BaseAttrBean attr) {
        this.attr = attr;
    }
}
