/*
 * Holds a family's device list as raw CommonDevBean entries and turns them into CommonDeviceBean
 * objects when asked. The stored entries mirror the reply fields one to one, including a nested
 * BaseAttrBean attribute and an empty third-party attribute type. getList is where the two bean
 * types meet: no getter returns the stored CommonDevBean list, only freshly built wrappers, so
 * callers never receive the raw beans from this class.
 */
package cn.alrebex.it.hdhome.protocol.response.device;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.CommonDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class GetCommonDeviceListResponse {

    private long family_id;
    /**
     * Raw entries as received; this must be non-null before getList runs, because the loop there
     * dereferences it.
     */
    private List<CommonDevBean> list;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    /**
     * Builds a new ArrayList on each call, wrapping every CommonDevBean through the
     * CommonDeviceBean constructor in the same order. For a stored list of 3 entries the result
     * holds 3 new objects; an empty stored list gives an empty result, and a null one throws
     * NullPointerException. Adding to or removing from the returned list does not change the
     * stored list.
     */
    public List<CommonDeviceBean> getList() {
        List<CommonDeviceBean> commonDeviceBeanList = new ArrayList<>();
        for (CommonDevBean devBean : list) {
            commonDeviceBeanList.add(new CommonDeviceBean(devBean));
        }
        return commonDeviceBeanList;
    }

    /**
     * A static nested class, so instances need no enclosing response. Each instance holds one
     * device's fields as received.
     */
    public static class CommonDevBean {

        /**
         * group_tag_id, device_id and audio_user_id are long, while the other id fields here are
         * int.
         */
        private long group_tag_id;
        private long device_id;
        private String device_uuid;
        /**
         * An int here, while the enclosing response stores family_id as a long.
         */
        private int family_id;
        private int user_id;
        private int room_id;
        private int is_common;
        private int is_visible;
        private int device_category_id;
        private int business_id;
        private String business_name;
        private int category_sub;
        private String default_device_name;
        private String device_name;
        /**
         * Holds the device attribute as BaseAttrBean; this class does not narrow it to any
         * device-specific type.
         */
        private BaseAttrBean attribute;
        private String device_sn;
        /**
         * created_at and updated_at are plain int values; no date conversion happens here.
         */
        private int created_at;
        private int updated_at;
        private int device_access_type;
        private int sight_id;
        private String sight_name;
        private String product_id;
        /**
         * ThirdAttributeBean declares no fields, so this object carries no values of its own.
         */
        private ThirdAttributeBean third_attribute;
        private String parent_uuid;
        private long audio_user_id;

        /**
         * All accessors in this class are plain pass-throughs; none validates or converts a value.
         */
        public long getAudio_user_id() {
            return audio_user_id;
        }

        public void setAudio_user_id(long audio_user_id) {
            this.audio_user_id = audio_user_id;
        }

        public long getGroup_tag_id() {
            return group_tag_id;
        }

        public void setGroup_tag_id(long group_tag_id) {
            this.group_tag_id = group_tag_id;
        }

        public long getDevice_id() {
            return device_id;
        }

        public void setDevice_id(long device_id) {
            this.device_id = device_id;
        }

        public String getDevice_uuid() {
            return device_uuid;
        }

        public void setDevice_uuid(String device_uuid) {
            this.device_uuid = device_uuid;
        }

        public int getFamily_id() {
            return family_id;
        }

        public void setFamily_id(int family_id) {
            this.family_id = family_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getRoom_id() {
            return room_id;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public int getIs_common() {
            return is_common;
        }

        public void setIs_common(int is_common) {
            this.is_common = is_common;
        }

        public int getIs_visible() {
            return is_visible;
        }

        public void setIs_visible(int is_visible) {
            this.is_visible = is_visible;
        }

        public int getDevice_category_id() {
            return device_category_id;
        }

        public void setDevice_category_id(int device_category_id) {
            this.device_category_id = device_category_id;
        }

        public int getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(int business_id) {
            this.business_id = business_id;
        }

        public String getBusiness_name() {
            return business_name;
        }

        public void setBusiness_name(String business_name) {
            this.business_name = business_name;
        }

        public int getCategory_sub() {
            return category_sub;
        }

        public void setCategory_sub(int category_sub) {
            this.category_sub = category_sub;
        }

        public String getDefault_device_name() {
            return default_device_name;
        }

        public void setDefault_device_name(String default_device_name) {
            this.default_device_name = default_device_name;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public BaseAttrBean getAttribute() {
            return attribute;
        }

        public void setAttribute(BaseAttrBean attribute) {
            this.attribute = attribute;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }

        public int getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(int updated_at) {
            this.updated_at = updated_at;
        }

        public int getDevice_access_type() {
            return device_access_type;
        }

        public void setDevice_access_type(int device_access_type) {
            this.device_access_type = device_access_type;
        }

        public int getSight_id() {
            return sight_id;
        }

        public void setSight_id(int sight_id) {
            this.sight_id = sight_id;
        }

        public String getSight_name() {
            return sight_name;
        }

        public void setSight_name(String sight_name) {
            this.sight_name = sight_name;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public ThirdAttributeBean getThird_attribute() {
            return third_attribute;
        }

        public void setThird_attribute(ThirdAttributeBean third_attribute) {
            this.third_attribute = third_attribute;
        }

        public String getParent_uuid() {
            return parent_uuid;
        }

        public void setParent_uuid(String parent_uuid) {
            this.parent_uuid = parent_uuid;
        }

        /**
         * Empty class that serves only as the type of third_attribute.
         */
        public static class ThirdAttributeBean {
        }
    }


}
