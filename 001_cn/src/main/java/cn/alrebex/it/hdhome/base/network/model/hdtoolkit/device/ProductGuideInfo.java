/*
 * Groups product guide data: an add type, a DLNA flag, two step objects, a failure description, an
 * Auth object, a parent type id and an id. As a Parcelable, the object and its four nested
 * Parcelables move between Android components as one unit. They are written and read in a single
 * fixed order that differs from the order the fields are declared in.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.entity.device.auth.Auth;

public class ProductGuideInfo implements Parcelable {
    /**
     * A public constant of 6; this class never compares add_type against it.
     */
    public static final int ADD_TYPE_AUTH = 6;

    private int add_type;

    private int is_dlna;

    private GuideInfoStep1 step1;

    private GuideInfoStep2 step2;

    private GuideInfoFail fail;

    private Auth auth;

    public int getParent_type_id() {
        return parent_type_id;
    }

    public void setParent_type_id(int parent_type_id) {
        this.parent_type_id = parent_type_id;
    }

    /**
     * Declared after its accessors, but in the Parcel it is the last value, written after auth.
     */
    private int parent_type_id;
    private long id;

    public ProductGuideInfo() {
    }

    /**
     * Reads id, is_dlna, add_type, the four nested objects and then parent_type_id, matching
     * writeToParcel. Each nested object uses its own class's loader, and reordering on only one
     * side misreads every following value.
     */
    protected ProductGuideInfo(Parcel in) {
        id = in.readLong();
        is_dlna = in.readInt();
        add_type = in.readInt();
        step1 = in.readParcelable(GuideInfoStep1.class.getClassLoader());
        step2 = in.readParcelable(GuideInfoStep2.class.getClassLoader());
        fail = in.readParcelable(GuideInfoFail.class.getClassLoader());
        auth = in.readParcelable(Auth.class.getClassLoader());
        parent_type_id = in.readInt();
    }

    public static final Creator<ProductGuideInfo> CREATOR = new Creator<ProductGuideInfo>() {
        @Override
        public ProductGuideInfo createFromParcel(Parcel in) {
            return new ProductGuideInfo(in);
        }

        @Override
        public ProductGuideInfo[] newArray(int size) {
            return new ProductGuideInfo[size];
        }
    };

    public int getAdd_type() {
        return add_type;
    }

    public void setAdd_type(int add_type) {
        this.add_type = add_type;
    }

    public int getIs_dlna() {
        return is_dlna;
    }

    public void setIs_dlna(int is_dlna) {
        this.is_dlna = is_dlna;
    }

    public GuideInfoStep1 getStep1() {
        return step1;
    }

    public void setStep1(GuideInfoStep1 step1) {
        this.step1 = step1;
    }

    public GuideInfoStep2 getStep2() {
        return step2;
    }

    public void setStep2(GuideInfoStep2 step2) {
        this.step2 = step2;
    }

    public GuideInfoFail getFail() {
        return fail;
    }

    public void setFail(GuideInfoFail fail) {
        this.fail = fail;
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Auth getAuth() {
        return auth;
    }

    public void setAuth(Auth auth) {
        this.auth = auth;
    }

    @Override
    public String toString() {
        return "ProductGuideInfo{" +
                "id=" + id +
                ", is_dlna=" + is_dlna +
                ", add_type=" + add_type +
                ", step1=" + step1 +
                ", step2=" + step2 +
                ", fail=" + fail +
                ", auth=" + auth +
                ", parent_type_id=" + parent_type_id +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags are forwarded to each nested writeParcelable; a null nested object is written as null
     * and read back as null by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeInt(this.is_dlna);
        dest.writeInt(this.add_type);
        dest.writeParcelable(this.step1, flags);
        dest.writeParcelable(this.step2, flags);
        dest.writeParcelable(this.fail, flags);
        dest.writeParcelable(this.auth, flags);
        dest.writeInt(this.parent_type_id);
    }
}
