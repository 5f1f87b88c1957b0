/*
 * Carries the parameters of a request for the number of messages in a given read state for a user
 * and family, together with a timestamp. It is built from the four-argument constructor or the
 * setters. It is written into an Android Parcel after the ParamsBean part and restored through
 * CREATOR.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 消息管理-获取消息数量
 */
public class MgGetMsgNumParamsBean extends ParamsBean implements Parcelable {

    /**
     * user_id : 6342244249428160558
     * msg_state : 0
     * timestamp:1234567891015
     */

    private long user_id;
    /**
     * family_id is held and parceled alongside user_id, even though the sample above leaves it
     * out.
     */
    private long family_id;
    private int msg_state;
    /**
     * The sample timestamp 1234567891015 exceeds the int maximum of 2147483647, so it is stored as
     * a long.
     */
    private long timestamp;

    public MgGetMsgNumParamsBean() {
    }

    public MgGetMsgNumParamsBean(long user_id, long family_id, int msg_state, long timestamp) {
        this.user_id = user_id;
        this.family_id = family_id;
        this.msg_state = msg_state;
        this.timestamp = timestamp;
    }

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

    public int getMsg_state() {
        return msg_state;
    }

    public void setMsg_state(int msg_state) {
        this.msg_state = msg_state;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is parent part, user_id, family_id, msg_state, timestamp, and the Parcel
        // constructor reads the same sequence. The int msg_state sits between longs, so any
        // mismatch shifts every later read.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.user_id);
        dest.writeLong(this.family_id);
        dest.writeInt(this.msg_state);
        dest.writeLong(this.timestamp);
    }

    protected MgGetMsgNumParamsBean(Parcel in) {
        super(in);
        this.user_id = in.readLong();
        this.family_id = in.readLong();
        this.msg_state = in.readInt();
        this.timestamp = in.readLong();
    }

    public static final Creator<MgGetMsgNumParamsBean> CREATOR = new Creator<MgGetMsgNumParamsBean>() {
        @Override
        public MgGetMsgNumParamsBean createFromParcel(Parcel source) {
            return new MgGetMsgNumParamsBean(source);
        }

        @Override
        public MgGetMsgNumParamsBean[] newArray(int size) {
            return new MgGetMsgNumParamsBean[size];
        }
    };
}
