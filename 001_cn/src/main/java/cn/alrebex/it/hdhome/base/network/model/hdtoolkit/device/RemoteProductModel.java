/*
 * Describes one product as received from a remote source, with business, type, distributor, brand,
 * status, contact and protocol fields plus a list of compatibility entries from ProductEntity. It
 * extends BaseDragModel so it can be placed in a draggable list, but every drag getter returns a
 * constant (0, null or false) and every drag setter discards its input. Its Parcelable support
 * writes and reads twenty-eight values in one fixed order, so the object and its compatibility
 * list can pass between Android components intact.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.common.ui.widget.draglistview.BaseDragModel;
import cn.alrebex.it.hddatabase.greendao.ProductEntity;

import java.util.List;

public class RemoteProductModel extends BaseDragModel implements Parcelable {
    private long business_id;
    private String business_name;
    private String product_id;
    private int device_type;
    private int device_access_type;
    private String name;
    private String model;
    private String distributor;
    private int distributor_sort;
    private String distributor_pid;
    private String brand_name;
    private String manufacturer_name;
    private int type_id;
    /**
     * middle_control is declared after type_id, yet in the Parcel it comes right after
     * device_access_type; both Parcel methods must follow the Parcel order, not the declaration
     * order.
     */
    private int middle_control;
    private String type_name;
    private int parent_type_id;
    private int status;
    private long created_at;
    private long updated_at;
    private String status_txt;
    private String product_icon;
    private String offline_hint;
    private String customer_phone;
    private String vendor_phone;
    private String distributor_zh;
    /**
     * modelName and proto start as empty strings for objects built with the no-argument
     * constructor, so their getters return an empty string rather than null until a setter or
     * Parcel read replaces them; a null written to the Parcel reads back as null.
     */
    private String modelName = "";
    private String proto = "";

    /**
     * Entries are ProductEntity.Compat objects, which must be Parcelable and expose a CREATOR for
     * the typed-list calls in the Parcel code to work.
     */
    private List<ProductEntity.Compat> compat_list;


    /**
     * 协议版本号
     */
    public String getProto() {
        return proto;
    }

    public void setProto(String proto) {
        this.proto = proto;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public RemoteProductModel() {
    }

    /**
     * Reads the same twenty-eight values in the order writeToParcel writes them. Ints, longs and
     * strings each take up different amounts of Parcel data, so a mismatch in either method
     * misreads every later field, not just one.
     */
    protected RemoteProductModel(Parcel in) {
        business_id = in.readLong();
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
        proto = in.readString();
        // createTypedArrayList rebuilds each element through Compat.CREATOR into a new ArrayList;
        // a list written as null comes back as null, and an empty list comes back empty.
        compat_list = in.createTypedArrayList(ProductEntity.Compat.CREATOR);
    }

    /**
     * Android calls this to recreate a product, or an array of products, from a Parcel; single
     * objects go through the protected Parcel constructor and arrays are plain allocations.
     */
    public static final Creator<RemoteProductModel> CREATOR = new Creator<RemoteProductModel>() {
        @Override
        public RemoteProductModel createFromParcel(Parcel in) {
            return new RemoteProductModel(in);
        }

        @Override
        public RemoteProductModel[] newArray(int size) {
            return new RemoteProductModel[size];
        }
    };

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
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

    /**
     * Returns the stored list object itself, so a caller that modifies it also changes this
     * product's compatibility data.
     */
    public List<ProductEntity.Compat> getCompat_list() {
        return compat_list;
    }

    /**
     * Stores the given list as-is without copying, so later changes to the caller's list show
     * through here.
     */
    public void setCompat_list(List<ProductEntity.Compat> compat_list) {
        this.compat_list = compat_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is: business fields, product id, the three type ints, names, distributor
     * data, brand and manufacturer, type id and name, parent type, status, timestamps, text and
     * contact fields, then modelName, proto and finally compat_list. The Parcel constructor must
     * mirror it value for value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.business_id);
        dest.writeString(this.business_name);
        dest.writeString(this.product_id);
        dest.writeInt(this.device_type);
        dest.writeInt(this.device_access_type);
        dest.writeInt(this.middle_control);
        dest.writeString(this.name);
        dest.writeString(this.model);
        dest.writeString(this.distributor);
        dest.writeInt(this.distributor_sort);
        dest.writeString(this.distributor_pid);
        dest.writeString(this.brand_name);
        dest.writeString(this.manufacturer_name);
        dest.writeInt(this.type_id);
        dest.writeString(this.type_name);
        dest.writeInt(this.parent_type_id);
        dest.writeInt(this.status);
        dest.writeLong(this.created_at);
        dest.writeLong(this.updated_at);
        dest.writeString(this.status_txt);
        dest.writeString(this.product_icon);
        dest.writeString(this.offline_hint);
        dest.writeString(this.customer_phone);
        dest.writeString(this.vendor_phone);
        dest.writeString(this.distributor_zh);
        dest.writeString(this.modelName);
        dest.writeString(this.proto);
        // writeTypedList writes the element count and then each Compat through its own
        // writeToParcel; for a null list only a marker is written, which createTypedArrayList
        // turns back into null.
        dest.writeTypedList(compat_list);
    }

    /**
     * Always 0, so every product reports the same drag id and none of the id fields play a part in
     * dragging.
     */
    @Override
    public long getDragId() {
        return 0;
    }

    @Override
    public void setDragId(long id) {

    }

    /**
     * Always null, so code that shows drag names gets nothing from a product.
     */
    @Override
    public String getDragName() {
        return null;
    }

    @Override
    public void setDragName(String name) {

    }

    @Override
    public void setFixed(boolean fixed) {

    }

    /**
     * Always false, so products are never reported as fixed, whatever setFixed was given.
     */
    @Override
    public boolean isFixed() {
        return false;
    }

    /**
     * Labels the output Product, prints business_name before business_id with both wrapped in
     * quotes, and leaves out modelName; compat_list prints through the List's own toString, which
     * calls each Compat's toString.
     */
    @Override
    public String toString() {
        return "Product{" +
                "business_name='" + business_name + '\'' +
                ", business_id='" + business_id + '\'' +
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
                ", proto='" + proto + '\'' +
                ", compat_list=" + compat_list +
                '}';
    }

}
