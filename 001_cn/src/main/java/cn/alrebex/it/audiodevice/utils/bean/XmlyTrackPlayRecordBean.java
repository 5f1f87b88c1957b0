/*
 * Records one play of a track: its id, duration, seconds played, an optional start time and a play
 * type, and carries them through an Android Parcel. Writing and reading use the same order.
 * started_at is guarded by a marker byte because it is a boxed Long that may be null.
 */
package cn.alrebex.it.audiodevice.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class XmlyTrackPlayRecordBean implements Parcelable {

    public XmlyTrackPlayRecordBean() {

    }
    int track_id;

    public int getTrack_id() {
        return track_id;
    }

    public void setTrack_id(int track_id) {
        this.track_id = track_id;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlayed_secs() {
        return played_secs;
    }

    public void setPlayed_secs(int played_secs) {
        this.played_secs = played_secs;
    }

    public Long getStarted_at() {
        return started_at;
    }

    public void setStarted_at(Long started_at) {
        this.started_at = started_at;
    }

    /**
     * duration and played_secs are separate ints, and nothing limits played_secs to be at most
     * duration.
     */
    int duration;
    int played_secs;
    Long started_at;

    /**
     * This defaults to 0, and the class gives its values no meaning.
     */
    int play_type;

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    protected XmlyTrackPlayRecordBean(Parcel in) {
        track_id = in.readInt();
        duration = in.readInt();
        played_secs = in.readInt();
        // The marker must be read before play_type. When started_at is null the marker is 0 and no
        // long follows, so play_type's int comes right after the byte. When started_at is set, the
        // marker is 1 and the eight-byte long sits between them.
        if (in.readByte() == 0) {
            started_at = null;
        } else {
            started_at = in.readLong();
        }
        play_type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(track_id);
        dest.writeInt(duration);
        dest.writeInt(played_secs);
        // Writing the marker first lets the reader know whether to expect a long before play_type.
        if (started_at == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(started_at);
        }
        dest.writeInt(play_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<XmlyTrackPlayRecordBean> CREATOR = new Creator<XmlyTrackPlayRecordBean>() {
        @Override
        public XmlyTrackPlayRecordBean createFromParcel(Parcel in) {
            return new XmlyTrackPlayRecordBean(in);
        }

        @Override
        public XmlyTrackPlayRecordBean[] newArray(int size) {
            return new XmlyTrackPlayRecordBean[size];
        }
    };
}
