/*
 * Carries one panel key and what it is bound to, as five strings: the key's uuid and name, plus
 * the bound target's id, name and type. It implements Parcelable so that instances can travel in a
 * Bundle or Intent. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and CREATOR relies on that order when it rebuilds an object. The no-argument constructor
 * leaves every field null, and Parcel's string methods carry nulls through unchanged.
 */
package com.alrebex.panel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PanelOperateBean implements Parcelable{

    private String key_uuid;
    private String key_name;
    private String binded_id;
    private String binded_name;
    private String binded_type;

    public String getKey_uuid() {
        return key_uuid;
    }

    public void setKey_uuid(String key_uuid) {
        this.key_uuid = key_uuid;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getBinded_id() {
        return binded_id;
    }

    public void setBinded_id(String binded_id) {
        this.binded_id = binded_id;
    }

    public String getBinded_name() {
        return binded_name;
    }

    public void setBinded_name(String binded_name) {
        this.binded_name = binded_name;
    }

    public String getBinded_type() {
        return binded_type;
    }

    public void setBinded_type(String binded_type) {
        this.binded_type = binded_type;
    }

    public PanelOperateBean() {
    }

    public PanelOperateBean(String key_uuid, String key_name, String binded_id, String binded_name, String binded_type) {
        this.key_uuid = key_uuid;
        this.key_name = key_name;
        this.binded_id = binded_id;
        this.binded_name = binded_name;
        this.binded_type = binded_type;
    }

    /**
     * Only key_uuid is printed without quotes; the other four values are wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "PanelOperateBean{" +
                "key_uuid=" + key_uuid +
                ", key_name='" + key_name + '\'' +
                ", binded_id='" + binded_id + '\'' +
                ", binded_name='" + binded_name + '\'' +
                ", binded_type='" + binded_type + '\'' +
                '}';
    }


    /**
     * Reads the five strings back in exactly the order writeToParcel writes them. Adding, removing
     * or reordering a field here without the same change there shifts every later value into the
     * wrong field.
     */
    protected PanelOperateBean(Parcel in) {
        key_uuid = in.readString();
        key_name = in.readString();
        binded_id = in.readString();
        binded_name = in.readString();
        binded_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key_uuid);
        dest.writeString(key_name);
        dest.writeString(binded_id);
        dest.writeString(binded_name);
        dest.writeString(binded_type);
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PanelOperateBean> CREATOR = new Creator<PanelOperateBean>() {
        @Override
        public PanelOperateBean createFromParcel(Parcel in) {
            return new PanelOperateBean(in);
        }

        @Override
        public PanelOperateBean[] newArray(int size) {
            return new PanelOperateBean[size];
        }
    };
}
