/*
 * Carries a message type with its count and can be passed between Android components as a
 * Parcelable.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.message;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageNumBean implements Parcelable{

    private int msgtype;
    private int count;

    public MessageNumBean(){}

    public MessageNumBean(int msgtype,int count){
        this.msgtype = msgtype;
        this.count = count;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, msgtype first and
        // then count. Swapping only one side would swap the two values on the way back.
        dest.writeInt(this.msgtype);
        dest.writeInt(this.count);
    }

    /**
     * Android reads this static CREATOR field to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<MessageNumBean> CREATOR = new Parcelable.Creator<MessageNumBean>() {
        @Override
        public MessageNumBean createFromParcel(Parcel source) {
            return new MessageNumBean(source);
        }

        @Override
        public MessageNumBean[] newArray(int size) {
            return new MessageNumBean[size];
        }
    };

    protected MessageNumBean(Parcel in) {
        this.msgtype = in.readInt();
        this.count = in.readInt();
    }

    @Override
    public String toString() {
        return "MessageBean{" +
                "msgtype=" + msgtype +
                ", count=" + count +
                '}';
    }
}
