/*
 * Login-session message body carrying a method string, a target id and uuid, a login time, and the
 * kicking side's name and OS type, passed between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor must handle these six fields in the same
 * order, and CREATOR calls that constructor when a Parcel is read. The no-argument constructor
 * leaves strings null and numbers at 0 for callers that fill the fields through setters.
 */
package cn.alrebex.it.hdhome.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登出事件消息体
 */

public class KickoffEventMsg implements Parcelable {
    /**
     * Android finds this static field by its name; createFromParcel rebuilds an instance through
     * the protected Parcel constructor.
     */
    public static final Creator<KickoffEventMsg> CREATOR = new Creator<KickoffEventMsg>() {
        @Override
        public KickoffEventMsg createFromParcel(Parcel in) {
            return new KickoffEventMsg(in);
        }

        @Override
        public KickoffEventMsg[] newArray(int size) {
            return new KickoffEventMsg[size];
        }
    };

    private String method;
    private long target_id;
    private String target_uuid;
    private long login_time;
    private String kicker_name;
    private String kicker_os_type;

    public KickoffEventMsg() {
    }
    /**
     * Protected, so outside the package it is normally reached through CREATOR. It reads string,
     * long, string, long, string, string, matching the write order.
     */
    protected KickoffEventMsg(Parcel in) {
        method = in.readString();
        target_id = in.readLong();
        target_uuid = in.readString();
        login_time = in.readLong();
        kicker_name = in.readString();
        kicker_os_type = in.readString();
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public long getTarget_id() {
        return target_id;
    }

    public void setTarget_id(long target_id) {
        this.target_id = target_id;
    }

    public String getTarget_uuid() {
        return target_uuid;
    }

    public void setTarget_uuid(String target_uuid) {
        this.target_uuid = target_uuid;
    }

    public long getLogin_time() {
        return login_time;
    }

    public void setLogin_time(long login_time) {
        this.login_time = login_time;
    }

    public String getKicker_name() {
        return kicker_name;
    }

    public void setKicker_name(String kicker_name) {
        this.kicker_name = kicker_name;
    }

    public String getKicker_os_type() {
        return kicker_os_type;
    }

    public void setKicker_os_type(String kicker_os_type) {
        this.kicker_os_type = kicker_os_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them; reordering either side
        // alone would misassign values.
        dest.writeString(method);
        dest.writeLong(target_id);
        dest.writeString(target_uuid);
        dest.writeLong(login_time);
        dest.writeString(kicker_name);
        dest.writeString(kicker_os_type);
    }

    @Override
    public String toString() {
        // Lists method, target id, target uuid, login time and kicker name, quoting the string
        // values.
        return "KickoffEventMsg{" +
                "method='" + method + '\'' +
                ", target_id=" + target_id +
                ", target_uuid='" + target_uuid + '\'' +
                ", login_time=" + login_time +
                ", kicker_name='" + kicker_name + '\'' +
                '}';
    }
}
