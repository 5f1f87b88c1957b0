/*
 * Pairs a common-device entry's flags and uuid with a RoomDevice. The second constructor fills
 * both from one server list item, so code that expects a RoomDevice can use a common-device
 * record.
 */
package cn.alrebex.it.hdhome.entity.device.common;

import cn.alrebex.it.hdhome.protocol.response.device.GetCommonDeviceListResponse;

import com.google.gson.Gson;

/**
 * <p>
 * 常用设备的Bean类型
 * <p>
 */

public class CommonDeviceBean {

    /**
     * Kept as an int flag. Its value is copied from the source item and also onto roomDevice at
     * construction.
     */
    private int is_common;

    private int is_visible;

    private String device_uuid;

    /**
     * Built by the converting constructor. With the no-arg constructor it stays null until
     * setRoomDevice is called.
     */
    private RoomDevice roomDevice;

    public CommonDeviceBean() {

    }



    /**
     * Copies uuid, is_common and is_visible onto this bean, then copies the room, attribute,
     * business, family, device, category, group and parent fields into a new RoomDevice. A null
     * devBean throws a NullPointerException on the first getter call.
     */
    public CommonDeviceBean(GetCommonDeviceListResponse.CommonDevBean devBean) {
        this.device_uuid = devBean.getDevice_uuid();
        this.is_common = devBean.getIs_common();
        this.is_visible = devBean.getIs_visible();

        RoomDevice roomDevice = new RoomDevice();
        roomDevice.setRoom_id(devBean.getRoom_id());
        roomDevice.setAttribute(devBean.getAttribute());
        // The attribute is kept twice on the RoomDevice: as the object itself and as a JSON string
        // produced by a fresh Gson instance. Changing one later does not update the other.
        roomDevice.setAttrJson(new Gson().toJson(devBean.getAttribute()));

        roomDevice.setBusiness_id(devBean.getBusiness_id());
        roomDevice.setFamily_id(devBean.getFamily_id());
        roomDevice.setDevice_id(devBean.getDevice_id());
        roomDevice.setDevice_uuid(devBean.getDevice_uuid());
        roomDevice.setDevice_sn(devBean.getDevice_sn());
        roomDevice.setDevice_category_id(devBean.getDevice_category_id());
        roomDevice.setDevice_name(devBean.getDevice_name());
        roomDevice.setCategory_sub(devBean.getCategory_sub());
        roomDevice.setAudio_user_id(devBean.getAudio_user_id());
        roomDevice.setGroup_tag_id(devBean.getGroup_tag_id());
        roomDevice.setDefault_device_name(devBean.getDefault_device_name());
        // At construction is_common holds the same value here and on roomDevice. A later
        // setIs_common on this bean does not reach roomDevice.
        roomDevice.setIs_common(devBean.getIs_common());
        roomDevice.setParent_uuid(devBean.getParent_uuid());

        // Assigned only after every field is copied, so roomDevice is never seen half-filled
        // through this bean.
        this.roomDevice = roomDevice;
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

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public void setRoomDevice(RoomDevice roomDevice) {
        this.roomDevice = roomDevice;
    }
}
