/*
 * Carries the parameters of a request that forces a phone or router client offline: the target's
 * id and uuid, and the name of whoever kicks it. Fields are set through setters after the
 * no-argument constructor. The object is parceled after its ParamsBean part and rebuilt through
 * CREATOR.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 手机或者路由器挤下线请求参数
 */

public class UmKickOffClientParamsBean extends ParamsBean {

    /**
     * target_id : 6342244249428160543
     * target_uuid : e69464f57febc2d510f464a952fbad66
     * kicker_name : 踢人者名称

     */
    private long target_id;
    private String target_uuid;
    private String kicker_name;

    public UmKickOffClientParamsBean() {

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

    public String getKicker_name() {
        return kicker_name;
    }

    public void setKicker_name(String kicker_name) {
        this.kicker_name = kicker_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent part, then target_id, target_uuid and kicker_name. The Parcel
        // constructor reads them in the same order, and the two strings come back as null if they
        // were null.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.target_id);
        dest.writeString(this.target_uuid);
        dest.writeString(this.kicker_name);
    }

    /**
     * This Parcel constructor is public, so other code can also rebuild the object directly from a
     * Parcel positioned at its start.
     */
    public UmKickOffClientParamsBean(Parcel in) {
        super(in);
        this.target_id = in.readLong();
        this.target_uuid = in.readString();
        this.kicker_name = in.readString();
    }

    public static final Parcelable.Creator<UmKickOffClientParamsBean> CREATOR = new Parcelable.Creator<UmKickOffClientParamsBean>() {
        @Override
        public UmKickOffClientParamsBean createFromParcel(Parcel source) {
            return new UmKickOffClientParamsBean(source);
        }

        @Override
        public UmKickOffClientParamsBean[] newArray(int size) {
            return new UmKickOffClientParamsBean[size];
        }
    };
}
