/*
 * Holds one catalogue product as a plain bean that ProductEntityDao builds from, and writes to,
 * the PRODUCT_ENTITY table. The DAO uses either the all-arguments constructor or the setters.
 * Scalar fields map one to one onto columns, while the compat_list of nested Compat items becomes
 * a single JSON text column through CompatConverter and Gson. Compat also implements Parcelable,
 * so single items can be written to and rebuilt from an Android Parcel with their four string
 * fields.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * A product of the catalogue, keyed by product id. Its fields mirror RemoteProductModel, which
 * Bean2Entity copies in and out getter by getter.
 */
public class ProductEntity {
    /**
     * Primary key of the table. The DAO binds it as text without a null check, so it must be set
     * before the entity is inserted.
     */
    private String product_id;
    private long business_id;
    private String business_name;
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
     * Stored as one JSON text column. A null list and an empty list stay distinct, reading back as
     * null and as an empty list respectively.
     */
    private List<ProductEntity.Compat> compat_list;

    /**
     * Parameter order is the column order the DAO reads in. Many neighbouring parameters share a
     * type, so a swapped argument still compiles and silently shifts values. For example,
     * business_name and name are both String, as are model and distributor, and type_id and
     * middle_control are both int.
     */
    public ProductEntity(String product_id, long business_id, String business_name, int device_type, int device_access_type, String name, String model, String distributor, int distributor_sort, String distributor_pid, String brand_name, String manufacturer_name, int type_id, int middle_control, String type_name, int parent_type_id, int status, long created_at, long updated_at, String status_txt, String product_icon, String offline_hint, String customer_phone, String vendor_phone, String distributor_zh, List<ProductEntity.Compat> compat_list) {
        this.product_id = product_id;
        this.business_id = business_id;
        this.business_name = business_name;
        this.device_type = device_type;
        this.device_access_type = device_access_type;
        this.name = name;
        this.model = model;
        this.distributor = distributor;
        this.distributor_sort = distributor_sort;
        this.distributor_pid = distributor_pid;
        this.brand_name = brand_name;
        this.manufacturer_name = manufacturer_name;
        this.type_id = type_id;
        this.middle_control = middle_control;
        this.type_name = type_name;
        this.parent_type_id = parent_type_id;
        this.status = status;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.status_txt = status_txt;
        this.product_icon = product_icon;
        this.offline_hint = offline_hint;
        this.customer_phone = customer_phone;
        this.vendor_phone = vendor_phone;
        this.distributor_zh = distributor_zh;
        this.compat_list = compat_list;
    }

    /**
     * Lets the entity be created empty and then filled through the setters.
     */
    public ProductEntity() {
    }

    public String getProduct_id() {
        return this.product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public long getBusiness_id() {
        return this.business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }

    public String getBusiness_name() {
        return this.business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public int getDevice_type() {
        return this.device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public int getDevice_access_type() {
        return this.device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDistributor() {
        return this.distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public int getDistributor_sort() {
        return this.distributor_sort;
    }

    public void setDistributor_sort(int distributor_sort) {
        this.distributor_sort = distributor_sort;
    }

    public String getDistributor_pid() {
        return this.distributor_pid;
    }

    public void setDistributor_pid(String distributor_pid) {
        this.distributor_pid = distributor_pid;
    }

    public String getBrand_name() {
        return this.brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getManufacturer_name() {
        return this.manufacturer_name;
    }

    public void setManufacturer_name(String manufacturer_name) {
        this.manufacturer_name = manufacturer_name;
    }

    public int getType_id() {
        return this.type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public int getMiddle_control() {
        return this.middle_control;
    }

    public void setMiddle_control(int middle_control) {
        this.middle_control = middle_control;
    }

    public String getType_name() {
        return this.type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getParent_type_id() {
        return this.parent_type_id;
    }

    public void setParent_type_id(int parent_type_id) {
        this.parent_type_id = parent_type_id;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreated_at() {
        return this.created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return this.updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public String getStatus_txt() {
        return this.status_txt;
    }

    public void setStatus_txt(String status_txt) {
        this.status_txt = status_txt;
    }

    public String getProduct_icon() {
        return this.product_icon;
    }

    public void setProduct_icon(String product_icon) {
        this.product_icon = product_icon;
    }

    public String getOffline_hint() {
        return this.offline_hint;
    }

    public void setOffline_hint(String offline_hint) {
        this.offline_hint = offline_hint;
    }

    public String getCustomer_phone() {
        return this.customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getVendor_phone() {
        return this.vendor_phone;
    }

    public void setVendor_phone(String vendor_phone) {
        this.vendor_phone = vendor_phone;
    }

    public String getDistributor_zh() {
        return this.distributor_zh;
    }

    public void setDistributor_zh(String distributor_zh) {
        this.distributor_zh = distributor_zh;
    }

    /**
     * Returns the held list itself, so changes made through it alter the entity and the JSON
     * written on the next save.
     */
    public List<ProductEntity.Compat> getCompat_list() {
        return this.compat_list;
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show up in
     * the entity.
     */
    public void setCompat_list(List<ProductEntity.Compat> compat_list) {
        this.compat_list = compat_list;
    }

    /**
     * One model that a product is compatible with, as the cloud lists it under compat_list.
     */
    public static class Compat implements Parcelable {
        /**
         * Gson uses these field names as JSON keys when CompatConverter stores the list. Renaming
         * a field stops rows stored earlier from filling it, and it reads back as null.
         */
        private String name;
        private String brand;
        private String compat;
        private String product_icon;

        public Compat() {
        }

        /**
         * Reads the four strings in the order writeToParcel writes them. Changing the order in one
         * method without the other mixes the fields up; for example, brand would receive the name.
         */
        protected Compat(Parcel in) {
            name = in.readString();
            brand = in.readString();
            compat = in.readString();
            product_icon = in.readString();
        }

        /**
         * Android needs this static CREATOR to rebuild Compat items from a Parcel. Being static,
         * it is also skipped by Gson during JSON conversion.
         */
        public static final Creator<Compat> CREATOR = new Creator<Compat>() {
            @Override
            public Compat createFromParcel(Parcel in) {
                return new Compat(in);
            }

            @Override
            public Compat[] newArray(int size) {
                // Allocates an empty array of the requested size; its slots stay null until
                // filled.
                return new Compat[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCompat() {
            return compat;
        }

        public void setCompat(String compat) {
            this.compat = compat;
        }

        public String getProduct_icon() {
            return product_icon;
        }

        public void setProduct_icon(String product_icon) {
            this.product_icon = product_icon;
        }

        @Override
        public int describeContents() {
            // Zero, since no file descriptors are written to the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is name, brand, compat, product_icon, and the Parcel constructor reads
            // in that same order. A null string is written as null and reads back as null.
            dest.writeString(name);
            dest.writeString(brand);
            dest.writeString(compat);
            dest.writeString(product_icon);
        }
    }

    /**
     * Stores the Compat list in one text column as JSON. A null column reads back as null.
     */
    public static class CompatConverter implements PropertyConverter<List<Compat>, String> {
        @Override
        public List<Compat> convertToEntityProperty(String databaseValue) {
            // A NULL column gives a null list rather than an empty one.
            if (databaseValue == null) {
                return null;
            }
            // The anonymous TypeToken subclass keeps the List<Compat> element type at runtime,
            // which erasure would otherwise lose, so the elements come back as Compat objects.
            // Malformed JSON makes Gson throw JsonSyntaxException.
            return new Gson().fromJson(databaseValue, new TypeToken<List<Compat>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<Compat> entityProperty) {
            // A null list becomes a null column and an empty list becomes "[]". A new Gson
            // instance is created on every call.
            return entityProperty == null ? null : new Gson().toJson(entityProperty);
        }
    }
}
