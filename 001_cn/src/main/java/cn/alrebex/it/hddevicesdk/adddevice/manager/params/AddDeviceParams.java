/*
 * Holds the request data for adding a device. This covers the serial, service-provider id and
 * name, product and parent identifiers, and a sub-category. Two separate string-keyed maps are
 * filled through addAttr and addRealAttr. YYKDAM fills one after configuration and returns it as
 * BaseAddDeviceParams.
 */
package cn.alrebex.it.hddevicesdk.adddevice.manager.params;

import cn.alrebex.it.hdhome.service.params.BaseAddDeviceParams;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加设备参数封装类
 */
public class AddDeviceParams extends BaseAddDeviceParams {

    private String device_sn; //必填字段
    private long bussiness_id; //服务商id
    private String bussiness_name; //服务商名称
    private String device_pid; //可以为空
    private String parent_device_id;
    private String pid;
    private String parent_uuid;
    private int category_sub; // 功能分类

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }


    public long getBussiness_id() {
        return bussiness_id;
    }

    public void setBussiness_id(long bussiness_id) {
        this.bussiness_id = bussiness_id;
    }

    public String getBussiness_name() {
        return bussiness_name;
    }

    public void setBussiness_name(String bussiness_name) {
        this.bussiness_name = bussiness_name;
    }

    public String getDevice_pid() {
        return device_pid;
    }

    public void setDevice_pid(String device_pid) {
        this.device_pid = device_pid;
    }

    public String getParent_device_id() {
        return parent_device_id;
    }

    public void setParent_device_id(String parent_device_id) {
        this.parent_device_id = parent_device_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Puts the pair into third_attribute. A repeated key overwrites the earlier value, and HashMap
     * accepts null keys and values.
     */
    public void addAttr(String key,Object value){
        third_attribute.put(key,value);
    }

    /**
     * Works like addAttr, but writes to the separate attribute map.
     */
    public void addRealAttr(String key,Object value){
        attribute.put(key,value);
    }

    /**
     * Reads the parent_uuid field under a different name, and setTargetUUid writes it.
     */
    public String getTargetUUid() {
        return parent_uuid;
    }

    public void setTargetUUid(String targetUUid) {
        this.parent_uuid = targetUUid;
    }

    public int getCategory_sub() {
        return category_sub;
    }

    public void setCategory_sub(int category_sub) {
        this.category_sub = category_sub;
    }

    /**
     * Both maps are created with the object and never reassigned, so addAttr and addRealAttr never
     * meet a null map.
     */
    private Map<String,Object> third_attribute = new HashMap<>();
    private Map<String,Object> attribute = new HashMap<>();
}
