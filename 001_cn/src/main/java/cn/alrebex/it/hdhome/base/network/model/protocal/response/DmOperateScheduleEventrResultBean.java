/*
 * Holds the result of a schedule operation: family and user ids, a device uuid, and a list of
 * ScheduleEventBean entries whose type is nested in the request bean. It parcels these four values
 * in a fixed order and rebuilds them through CREATOR. The list is read into a fresh ArrayList
 * using the ScheduleEventBean class loader, so each element can be resolved by its class name.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.protocal.request.DmOperateScheduleEventParamsBean;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ResultBean;

import java.util.ArrayList;
import java.util.List;

public class DmOperateScheduleEventrResultBean extends ResultBean {

    private long family_id;
    private long user_id;
    private String device_uuid;

    /**
     * Uses the nested type from DmOperateScheduleEventParamsBean, so requests and results share
     * one event class.
     */
    private List<DmOperateScheduleEventParamsBean.ScheduleEventBean> list;


    public DmOperateScheduleEventrResultBean() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList writes a length and then each element with its type tag; a null list is written as
     * length -1. On reading, that null list comes back as an empty list, because readList only
     * adds elements to the list it is given.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.family_id);
        parcel.writeLong(this.user_id);
        parcel.writeString(this.device_uuid);
        parcel.writeList(this.list);
    }

    /**
     * Reads in writeToParcel order: family_id, user_id, device_uuid, then the list.
     */
    protected DmOperateScheduleEventrResultBean(Parcel in) {
        this.family_id=in.readLong();
        this.user_id=in.readLong();
        this.device_uuid=in.readString();
        // readList fills an existing list, so it must not be null
        this.list = new ArrayList<>();
        in.readList(list, DmOperateScheduleEventParamsBean.ScheduleEventBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<DmOperateScheduleEventrResultBean> CREATOR = new Parcelable.Creator<DmOperateScheduleEventrResultBean>() {
        @Override
        public DmOperateScheduleEventrResultBean createFromParcel(Parcel in) {
            return new DmOperateScheduleEventrResultBean(in);
        }

        @Override
        public DmOperateScheduleEventrResultBean[] newArray(int size) {
            return new DmOperateScheduleEventrResultBean[size];
        }
    };

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }


    public List<DmOperateScheduleEventParamsBean.ScheduleEventBean> getList() {
        return list;
    }

    public void setList(List<DmOperateScheduleEventParamsBean.ScheduleEventBean> list) {
        this.list = list;
    }




}
