/*
 * Update details from the server, made Parcelable so UpdateAppService can receive them as an
 * intent extra. It holds eleven fields, among them two separate download URL fields, the file
 * name, size and md5 value. The constructor and writeToParcel move them in one fixed order.
 */
package com.alrebex.iot.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 升级内容
 */
public class UpdateResultInfo implements Parcelable {

    public int upgrade;
    public String download_url;
    public String downloadUrl;
    public String notice;
    public long size;
    public String img_url;
    public String version;
    public int force;
    public String description;
    public String name;
    public String md5;


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later value.
     */
    protected UpdateResultInfo(Parcel in) {
        upgrade = in.readInt();
        download_url = in.readString();
        downloadUrl = in.readString();
        notice = in.readString();
        size = in.readLong();
        img_url = in.readString();
        version = in.readString();
        force = in.readInt();
        description = in.readString();
        name = in.readString();
        md5 = in.readString();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<UpdateResultInfo> CREATOR = new Creator<UpdateResultInfo>() {
        @Override
        public UpdateResultInfo createFromParcel(Parcel in) {
            return new UpdateResultInfo(in);
        }

        @Override
        public UpdateResultInfo[] newArray(int size) {
            return new UpdateResultInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(upgrade);
        dest.writeString(download_url);
        dest.writeString(downloadUrl);
        dest.writeString(notice);
        dest.writeLong(size);
        dest.writeString(img_url);
        dest.writeString(version);
        dest.writeInt(force);
        dest.writeString(description);
        dest.writeString(name);
        dest.writeString(md5);
    }
}
