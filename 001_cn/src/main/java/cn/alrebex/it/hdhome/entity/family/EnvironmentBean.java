/*
 * Holds one room's environment summary (ids, page orders, an optimize flag, a score and its color,
 * environment type entries, devices listed for optimizing, an image path and a background color)
 * and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel are a pair that must handle the same fields in the same order, and CREATOR calls
 * that constructor when a Parcel is read. compareTo sorts beans by ascending main_page_order.
 * equals and hashCode are built from the same twelve fields, including both lists.
 */
package cn.alrebex.it.hdhome.entity.family;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentDeviceBean;
import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentTypeBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EnvironmentBean implements Parcelable,Comparable<EnvironmentBean>{

    private long family_id;
    private long room_id;
    private String room_name;
    private int main_page_order;
    private int env_page_order;
    /**
     * Stored as an int flag; isOptimizing treats only the value 1 as on.
     */
    private int keep_optimize;
    private List<EnvironmentTypeBean> env_list;
    private int score;
    private String score_color;
    private List<EnvironmentDeviceBean> optimize_devices;
    private String img_path;
    private String bg_color;

    private int exec_type;

    public int getExec_type() {
        return exec_type;
    }

    public void setExec_type(int exec_type) {
        this.exec_type = exec_type;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    /**
     * Static accessor for the same CREATOR instance that Android reads through the CREATOR field.
     */
    public static Creator<EnvironmentBean> getCREATOR() {
        return CREATOR;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getMain_page_order() {
        return main_page_order;
    }

    public void setMain_page_order(int main_page_order) {
        this.main_page_order = main_page_order;
    }

    public int getEnv_page_order() {
        return env_page_order;
    }

    public void setEnv_page_order(int env_page_order) {
        this.env_page_order = env_page_order;
    }

    /**
     * Only a keep_optimize of exactly 1 returns true; 0, 2 or any other value returns false.
     */
    public boolean isOptimizing() {
        return getKeep_optimize() == 1;
    }

    public int getKeep_optimize() {
        return keep_optimize;
    }

    public void setKeep_optimize(int keep_optimize) {
        this.keep_optimize = keep_optimize;
    }

    public List<EnvironmentTypeBean> getEnv_list() {
        return env_list;
    }

    public void setEnv_list(List<EnvironmentTypeBean> env_list) {
        this.env_list = env_list;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<EnvironmentDeviceBean> getOptimize_devices() {
        return optimize_devices;
    }

    public void setOptimize_devices(List<EnvironmentDeviceBean> optimize_devices) {
        this.optimize_devices = optimize_devices;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getScore_color() {
        return score_color;
    }

    public void setScore_color(String score_color) {
        this.score_color = score_color;
    }

    /**
     * Android finds this static field by its name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls of the requested
     * size.
     */
    public static final Creator<EnvironmentBean> CREATOR = new Creator<EnvironmentBean>() {
        @Override
        public EnvironmentBean createFromParcel(Parcel in) {
            return new EnvironmentBean(in);
        }

        @Override
        public EnvironmentBean[] newArray(int size) {
            return new EnvironmentBean[size];
        }
    };

    /**
     * Leaves numbers at 0 and strings and both lists null, so getEnv_list and getOptimize_devices
     * can return null until their setters run.
     */
    public EnvironmentBean() {

    }

    /**
     * Reads values in exactly the sequence writeToParcel writes them. Any mismatch in order or
     * type would shift every later value.
     */
    public EnvironmentBean(Parcel in) {
        family_id = in.readLong();
        room_id = in.readLong();
        main_page_order = in.readInt();
        env_page_order = in.readInt();
        keep_optimize = in.readInt();
        score = in.readInt();
        score_color = in.readString();
        // Each list is created empty before readList fills it, so both list fields are non-null
        // after unparcelling.
        env_list = new ArrayList<EnvironmentTypeBean>();
        // The element class's loader is passed so readList can rebuild typed elements from the
        // Parcel.
        in.readList(env_list, EnvironmentTypeBean.class.getClassLoader());
        optimize_devices = new ArrayList<EnvironmentDeviceBean>();
        in.readList(optimize_devices, EnvironmentDeviceBean.class.getClassLoader());
        img_path = in.readString();
        bg_color = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must match EnvironmentBean(Parcel)
        parcel.writeLong(family_id);
        parcel.writeLong(room_id);
        parcel.writeInt(main_page_order);
        parcel.writeInt(env_page_order);
        parcel.writeInt(keep_optimize);
        parcel.writeInt(score);
        parcel.writeString(score_color);
        // writeList writes each element together with its type, so every element must be a type
        // Parcel can write.
        parcel.writeList(env_list);
        parcel.writeList(optimize_devices);
        parcel.writeString(img_path);
        parcel.writeString(bg_color);
    }

    @Override
    public int compareTo(EnvironmentBean bean) {
        // Orders by ascending main_page_order. For example, order 2 against order 5 gives 2 - 5 =
        // -3, so the first bean sorts first, and equal orders give 0.
        return this.getMain_page_order() - bean.getMain_page_order();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this compares getClass, an instance of a subclass is never equal to a plain
        // EnvironmentBean.
        if (o == null || getClass() != o.getClass()) return false;
        EnvironmentBean that = (EnvironmentBean) o;
        // Primitive fields are compared with ==, while score is boxed and compared by value
        // through Objects.equals. The lists use List.equals, which compares elements in order, so
        // the same entries in a different order are unequal.
        return family_id == that.family_id &&
                room_id == that.room_id &&
                main_page_order == that.main_page_order &&
                env_page_order == that.env_page_order &&
                keep_optimize == that.keep_optimize &&
                Objects.equals(score ,that.score) &&
                Objects.equals(env_list, that.env_list) &&
                Objects.equals(score_color, that.score_color) &&
                Objects.equals(optimize_devices, that.optimize_devices) &&
                Objects.equals(img_path, that.img_path) &&
                Objects.equals(bg_color, that.bg_color)&&
                Objects.equals(room_name, that.room_name);

    }

    @Override
    public int hashCode() {
        // Hashes the same twelve fields that equals compares, so beans that are equal always get
        // equal hash codes.
        return Objects.hash(family_id, room_id, main_page_order, env_page_order, keep_optimize, env_list, score, score_color, optimize_devices, img_path, bg_color, room_name);
    }

}
