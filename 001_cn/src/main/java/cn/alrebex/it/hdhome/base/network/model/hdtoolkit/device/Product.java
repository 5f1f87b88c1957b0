/*
 * Describes one product model: identifiers, names, distributor, brand and manufacturer data, type
 * and parent type, status and timestamps, icon, offline hint, phone numbers and a list of
 * ProductEntity.Compat entries. It implements Parcelable so whole product objects can pass between
 * Android components. The Parcel constructor and writeToParcel must stay in step field for field,
 * with modelName and compat_list at the end of both. It extends BaseDragModel and overrides its
 * drag hooks with fixed results and ignored setters. So every product reports the same drag id,
 * drag name and fixed flag.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.common.ui.widget.draglistview.BaseDragModel;
import cn.alrebex.it.hddatabase.greendao.ProductEntity;

import java.util.List;

public class Product extends BaseDragModel implements Parcelable {
    /**
     * Starts as an empty string for objects from the no-arg constructor. The Parcel constructor
     * replaces it with whatever was written, which is null if null was set before writing.
     */
    private String modelName = "";//自定义的设备型号名称
    private String business_name;
    private String product_id;
    private int device_type;
    private int device_access_type;
    private int middle_control;
    private String name;
    private String model;
    private String distributor;
    private int distributor_sort;
    private String distributor_pid;      //经销商产品id
    private String brand_name;
    private String manufacturer_name;
    private int type_id;
    private String type_name;            //产品类型名称
    private int parent_type_id;
    private int status;
    private long created_at;
    private long updated_at;
    private String status_txt;
    private String product_icon;         //产品图标
    private String offline_hint;         //产品离线提示
    private String customer_phone;
    private String vendor_phone;
    private String distributor_zh;
    /**
     * Sent through writeTypedList and rebuilt with ProductEntity.Compat.CREATOR, so each element
     * travels as a Parcelable Compat.
     */
    private List<ProductEntity.Compat> compat_list;

    /**
     * Each read takes the next value of its type from the Parcel. modelName is read after
     * distributor_zh even though it is declared first. If it moves in one method but not the
     * other, later values shift and compat_list ends up reading from the wrong bytes.
     */
    protected Product(Parcel in) {
        business_name = in.readString();
        product_id = in.readString();
        device_type = in.readInt();
        device_access_type = in.readInt();
        middle_control = in.readInt();
        name = in.readString();
        model = in.readString();
        distributor = in.readString();
        distributor_sort = in.readInt();
        distributor_pid = in.readString();
        brand_name = in.readString();
        manufacturer_name = in.readString();
        type_id = in.readInt();
        type_name = in.readString();
        parent_type_id = in.readInt();
        status = in.readInt();
        created_at = in.readLong();
        updated_at = in.readLong();
        status_txt = in.readString();
        product_icon = in.readString();
        offline_hint = in.readString();
        customer_phone = in.readString();
        vendor_phone = in.readString();
        distributor_zh = in.readString();
        modelName = in.readString();
        // A null list is written as a count of -1, and createTypedArrayList then returns null, so
        // compat_list can be null after unparcelling.
        compat_list = in.createTypedArrayList(ProductEntity.Compat.CREATOR);
    }

    /**
     * Everything keeps the Java default except modelName, which stays an empty string: ints and
     * longs are 0, and the other strings and compat_list are null.
     */
    public Product() {
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDistributor() {
        return distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public int getDistributor_sort() {
        return distributor_sort;
    }

    public void setDistributor_sort(int distributor_sort) {
        this.distributor_sort = distributor_sort;
    }

    public String getDistributor_pid() {
        return distributor_pid;
    }

    public void setDistributor_pid(String distributor_pid) {
        this.distributor_pid = distributor_pid;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getManufacturer_name() {
        return manufacturer_name;
    }

    public void setManufacturer_name(String manufacturer_name) {
        this.manufacturer_name = manufacturer_name;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getMiddle_control() {
        return middle_control;
    }

    public void setMiddle_control(int middle_control) {
        this.middle_control = middle_control;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getParent_type_id() {
        return parent_type_id;
    }

    public void setParent_type_id(int parent_type_id) {
        this.parent_type_id = parent_type_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getProduct_icon() {
        return product_icon;
    }

    public void setProduct_icon(String product_icon) {
        this.product_icon = product_icon;
    }

    public String getOffline_hint() {
        return offline_hint;
    }

    public void setOffline_hint(String offline_hint) {
        this.offline_hint = offline_hint;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getVendor_phone() {
        return vendor_phone;
    }

    public void setVendor_phone(String vendor_phone) {
        this.vendor_phone = vendor_phone;
    }

    public String getDistributor_zh() {
        return distributor_zh;
    }

    public void setDistributor_zh(String distributor_zh) {
        this.distributor_zh = distributor_zh;
    }

    public List<ProductEntity.Compat> getCompat_list() {
        return compat_list;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up in
     * getCompat_list and in the next parcel write.
     */
    public void setCompat_list(List<ProductEntity.Compat> compat_list) {
        this.compat_list = compat_list;
    }

    /**
     * modelName is not in this text, so two products that differ only in modelName print the same.
     */
    @Override
    public String toString() {
        return "Product{" +
                "business_name='" + business_name + '\'' +
                ", product_id='" + product_id + '\'' +
                ", device_type=" + device_type +
                ", device_access_type=" + device_access_type +
                ", middle_control=" + middle_control +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", distributor='" + distributor + '\'' +
                ", distributor_sort=" + distributor_sort +
                ", distributor_pid='" + distributor_pid + '\'' +
                ", brand_name='" + brand_name + '\'' +
                ", manufacturer_name='" + manufacturer_name + '\'' +
                ", type_id=" + type_id +
                ", type_name='" + type_name + '\'' +
                ", parent_type_id=" + parent_type_id +
                ", status=" + status +
                ", created_at=" + created_at +
                ", updated_at=" + updated_at +
                ", status_txt='" + status_txt + '\'' +
                ", product_icon='" + product_icon + '\'' +
                ", offline_hint='" + offline_hint + '\'' +
                ", customer_phone='" + customer_phone + '\'' +
                ", vendor_phone='" + vendor_phone + '\'' +
                ", distributor_zh='" + distributor_zh + '\'' +
                ", compat_list=" + compat_list +
                '}';
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; every field is written in the fixed order the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(business_name);
        dest.writeString(product_id);
        dest.writeInt(device_type);
        dest.writeInt(device_access_type);
        dest.writeInt(middle_control);
        dest.writeString(name);
        dest.writeString(model);
        dest.writeString(distributor);
        dest.writeInt(distributor_sort);
        dest.writeString(distributor_pid);
        dest.writeString(brand_name);
        dest.writeString(manufacturer_name);
        dest.writeInt(type_id);
        dest.writeString(type_name);
        dest.writeInt(parent_type_id);
        dest.writeInt(status);
        dest.writeLong(created_at);
        dest.writeLong(updated_at);
        dest.writeString(status_txt);
        dest.writeString(product_icon);
        dest.writeString(offline_hint);
        dest.writeString(customer_phone);
        dest.writeString(vendor_phone);
        dest.writeString(distributor_zh);
        dest.writeString(modelName);
        // Writes the element count and then each Compat entry, or -1 when compat_list is null.
        dest.writeTypedList(compat_list);
    }

    /**
     * Rebuilds a Product through the protected Parcel constructor; newArray returns an array of
     * nulls.
     */
    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Returns 0 for every product, so the drag id never tells two products apart.
     */
    @Override
    public long getDragId() {
        return 0;
    }

    /**
     * The id passed in is discarded, and getDragId keeps returning 0.
     */
    @Override
    public void setDragId(long id) {

    }

    /**
     * Returns null whatever setDragName received, since no drag name is stored.
     */
    @Override
    public String getDragName() {
        return null;
    }

    /**
     * The name passed in is discarded.
     */
    @Override
    public void setDragName(String name) {

    }

    /**
     * Ignored, so isFixed stays false for every product.
     */
    @Override
    public void setFixed(boolean fixed) {

    }

    @Override
    public boolean isFixed() {
        return false;
    }
}
