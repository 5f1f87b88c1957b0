/*
 * Records an album id, a track id and an optional browse time, and passes them through an Android
 * Parcel. browsed_at is a boxed Long so that it can be null. writeToParcel puts a marker byte
 * before it, and the Parcel constructor reads that byte to decide whether a long follows.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class XmlyAlbumBrowseRecordBean implements Parcelable {

    public XmlyAlbumBrowseRecordBean() {

    }

    int album_id;

    public int getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public int getTrack_id() {
        return track_id;
    }

    public void setTrack_id(int track_id) {
        this.track_id = track_id;
    }

    public Long getBrowsed_at() {
        return browsed_at;
    }

    public void setBrowsed_at(Long browsed_at) {
        this.browsed_at = browsed_at;
    }

    int track_id;
    Long browsed_at;

    protected XmlyAlbumBrowseRecordBean(Parcel in) {
        album_id = in.readInt();
        track_id = in.readInt();
        // For example, a record with browsed_at null is written as int, int, byte 0, and on
        // reading the 0 sets null and no long is read. A set time is written as byte 1 followed by
        // the long.
        if (in.readByte() == 0) {
            browsed_at = null;
        } else {
            browsed_at = in.readLong();
        }
    }

    public static final Creator<XmlyAlbumBrowseRecordBean> CREATOR = new Creator<XmlyAlbumBrowseRecordBean>() {
        @Override
        public XmlyAlbumBrowseRecordBean createFromParcel(Parcel in) {
            return new XmlyAlbumBrowseRecordBean(in);
        }

        @Override
        public XmlyAlbumBrowseRecordBean[] newArray(int size) {
            return new XmlyAlbumBrowseRecordBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the reads in the Parcel constructor.
        dest.writeInt(album_id);
        dest.writeInt(track_id);
        if (browsed_at == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(browsed_at);
        }
    }
}
