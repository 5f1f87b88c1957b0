/*
 * Holds one third-party platform's authorization entry (four strings plus an int sort key) and
 * lets it travel through an Android Parcel. The Parcel constructor and writeToParcel must handle
 * the fields in the same order: four strings, then the int.
 */
package cn.alrebex.it.hdhome.entity.device.auth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 三方应用的授权信息
 * <p>
 */
public class Auth implements Parcelable {


    private String plantform_name;

    private String plantform_des;

    private String plantform_service;

    private String plantform_connect;

    private int distributor_sort;

    public Auth() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. If either side is
     * reordered, or a field is added on one side only, every later value lands in the wrong field.
     */
    protected Auth(Parcel in) {
        plantform_name = in.readString();
        plantform_des = in.readString();
        plantform_service = in.readString();
        plantform_connect = in.readString();
        // The int sort key is read last because it is written last, after the four strings.
        distributor_sort = in.readInt();
    }

    public String getPlantform_name() {
        return plantform_name;
    }

    public void setPlantform_name(String plantform_name) {
        this.plantform_name = plantform_name;
    }

    public String getPlantform_des() {
        return plantform_des;
    }

    public void setPlantform_des(String plantform_des) {
        this.plantform_des = plantform_des;
    }

    public String getPlantform_service() {
        return plantform_service;
    }

    public void setPlantform_service(String plantform_service) {
        this.plantform_service = plantform_service;
    }

    public String getPlantform_connect() {
        return plantform_connect;
    }

    public void setPlantform_connect(String plantform_connect) {
        this.plantform_connect = plantform_connect;
    }

    public int getDistributor_sort() {
        return distributor_sort;
    }

    public void setDistributor_sort(int distributor_sort) {
        this.distributor_sort = distributor_sort;
    }

    @Override
    public String toString() {
        return "Auth{" + "plantform_name='" + plantform_name + '\'' + ", plantform_des='" + plantform_des + '\'' + ", plantform_service='" + plantform_service + '\'' + ", plantform_connect='" + plantform_connect + '\'' + ", distributor_sort=" + distributor_sort + '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(plantform_name);
        dest.writeString(plantform_des);
        dest.writeString(plantform_service);
        dest.writeString(plantform_connect);
        dest.writeInt(distributor_sort);
    }

    /**
     * Parcelable requires this public static CREATOR. createFromParcel rebuilds the object through
     * the protected constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<Auth> CREATOR = new Creator<Auth>() {
        @Override
        public Auth createFromParcel(Parcel in) {
            return new Auth(in);
        }

        @Override
        public Auth[] newArray(int size) {
            return new Auth[size];
        }
    };
}
