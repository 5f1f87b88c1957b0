/*
 * Value object carrying a user id, family id, family name and message id, passed between Android
 * components as a Parcelable. Equality and hash code cover all four fields. Two messages with the
 * same values therefore behave as the same key in maps and sets.
 */
package cn.alrebex.it.hdhome.base.helper;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalMsg implements Parcelable {

    long user_id;
    long family_id;
    String family_name;
    long msgId;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public GlobalMsg() {
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public GlobalMsg(long user_id, long family_id, String family_name, long msgId) {
        this.user_id = user_id;
        this.family_id = family_id;
        this.family_name = family_name;
        this.msgId = msgId;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GlobalMsg msg = (GlobalMsg) o;

        if (user_id != msg.user_id) return false;
        if (family_id != msg.family_id) return false;
        if (msgId != msg.msgId) return false;
        // family_name may be null on either side, and two null names count as equal.
        return family_name != null ? family_name.equals(msg.family_name) : msg.family_name == null;

    }

    @Override
    public int hashCode() {
        // Each long is folded to an int as its high 32 bits XOR its low 32 bits, then the parts
        // are combined with the multiplier 31. For example, user_id 1 with every other field zero
        // or null gives 1·31·31·31 = 29791.
        int result = (int) (user_id ^ (user_id >>> 32));
        result = 31 * result + (int) (family_id ^ (family_id >>> 32));
        result = 31 * result + (family_name != null ? family_name.hashCode() : 0);
        result = 31 * result + (int) (msgId ^ (msgId >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "GlobalMsg{" +
                "user_id=" + user_id +
                ", family_id=" + family_id +
                ", family_name='" + family_name + '\'' +
                ", msgId=" + msgId +
                '}';
    }


    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.user_id);
        dest.writeLong(this.family_id);
        dest.writeString(this.family_name);
        dest.writeLong(this.msgId);
    }

    protected GlobalMsg(Parcel in) {
        this.user_id = in.readLong();
        this.family_id = in.readLong();
        this.family_name = in.readString();
        this.msgId = in.readLong();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<GlobalMsg> CREATOR = new Creator<GlobalMsg>() {
        @Override
        public GlobalMsg createFromParcel(Parcel source) {
            return new GlobalMsg(source);
        }

        @Override
        public GlobalMsg[] newArray(int size) {
            return new GlobalMsg[size];
        }
    };
}
