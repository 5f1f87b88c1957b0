/*
 * Paging parameters, page size and starting position, that can travel in a Parcel. writeToParcel
 * writes size and then begin, and the Parcel constructor reads them back in that same order, so
 * the two must stay matched. For example, size 20 and begin 40 come back as size 20 and begin 40.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分页参数：每页条数和起始位置
 */
public class PageBean implements Parcelable {

    private int size;
    private int begin;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getBegin() {
        return begin;
    }

    public void setBegin(int begin) {
        this.begin = begin;
    }

    public PageBean() {
    }

    protected PageBean(Parcel in) {
        this.size = in.readInt();
        this.begin = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If these two writes were swapped without swapping the reads, size and begin would come
        // back exchanged.
        dest.writeInt(this.size);
        dest.writeInt(this.begin);
    }

    public static final Creator<PageBean> CREATOR = new Creator<PageBean>() {
        @Override
        public PageBean createFromParcel(Parcel source) {
            return new PageBean(source);
        }

        @Override
        public PageBean[] newArray(int size) {
            return new PageBean[size];
        }
    };

    public PageBean(int size, int begin) {
        this.size = size;
        this.begin = begin;
    }
}
