/*
 * Builds device lists for a group picker from the family's devices and hands them to the view
 * grouped by room. Three entry points choose the devices: all devices, devices of one category, or
 * devices carrying one group tag. All three end in sortDevices, which fills in room names and
 * reorders the list so each room's devices sit together. Results go out through
 * onGetDeviceByCategorySuccess only while a view is attached.
 */
package com.alrebex.panel.config.presenter;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.panel.panelshow.PanelDeviceListPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 将设备按类型分组显示
 */
public class PanelGroupTypeListPresenter extends BasePresenterImpl<PanelGroupTypeListPresenter.IDeviceListView> {
    private static final String TAG = PanelDeviceListPresenter.class.getSimpleName();

    /**
     * Created once in the constructor and used by every query here.
     */
    private DeviceManager mDeviceManager;

    public PanelGroupTypeListPresenter() {
        mDeviceManager = new DeviceManager();
    }

    /**
     * 获取全部设备，全部设备需要过滤掉传感器子设备
     */
    public void getAllDevices() {
        List<RoomDevice> result = new ArrayList<>();
        List<RoomDevice> temp = mDeviceManager.getDevicesByFamily();
        for (RoomDevice roomDevice : temp) {
            //传感器子设备排除
            if(roomDevice.getVirtual_device_type() != 0 && roomDevice.getCategory_sub() == 0){
                continue;
            }
            //需过滤的设备排除
            if (DeviceUtil.isFilter(roomDevice)){
                continue;
            }
            //面板设备排除
            if (roomDevice.getDevice_category_id() == 159){
                continue;
            }
            result.add(roomDevice);
        }

        if (mView != null) {
            mView.onGetDeviceByCategorySuccess(sortDevices(result));
        }
    }

    /**
     * 根据设备分类获取家庭内设设备，
     * @param categoryId -15003 按面板分类（159）处理
     */
    public void getDevicesByCategory(int categoryId, boolean isAll) {
        //处理特殊情况
        if (categoryId == -15003) {
             // -15003 is handled exactly like category 159 from here on.
             categoryId = 159;
        }
        List<RoomDevice> devices = getValidDevices(categoryId);
        // With isAll false the category list is narrowed further by group tag in filter. With
        // isAll true every valid device of the category is returned.
        if(!isAll){
            filter(devices, categoryId);
        }
        if (mView != null) {
            mView.onGetDeviceByCategorySuccess(sortDevices(devices));
        }
    }

    /**
     * 根据分组标签获取设备
     */
    public void getDevicesByTagId(long tagId) {
        BHLog.d(TAG, "getDevicesByTagId,tagid=" + tagId);
        List<RoomDevice> result = new ArrayList<>();
        List<RoomDevice> temp = mDeviceManager.getDevicesByFamily();
        for (RoomDevice roomDevice : temp) {
           //传感器子设备排除
            if(roomDevice.getVirtual_device_type() != 0 && roomDevice.getCategory_sub() == 0){
                continue;
            }
            //需过滤的设备排除
            if (DeviceUtil.isFilter(roomDevice)){
                continue;
            }
            //面板设备排除
            if (roomDevice.getDevice_category_id() == 159){
                continue;
            }
            result.add(roomDevice);
        }

        Iterator<RoomDevice> its = result.iterator();

        // Tag 1001 does not compare group tags at all; it keeps every device whose category id is
        // 5.
        if(1001 == tagId){
            while (its.hasNext()){
                RoomDevice d = its.next();
                if(d.getDevice_category_id() != 5){
                    its.remove();
                }
            }
        }else if (1002 == tagId){
            long[] supportChLight = {1002, 1003, 1004, 1005};
            while (its.hasNext()){
                RoomDevice d = its.next();
                // binarySearch needs supportChLight sorted in ascending order, which it is. A
                // device with tag 1004 stays, and one with tag 1001 is removed.
                if(Arrays.binarySearch(supportChLight, d.getGroup_tag_id()) < 0){
                    its.remove();
                }
            }
        }else {
            // Any other tag keeps only devices whose group tag equals it exactly, so a tag no
            // device carries yields an empty list.
            while (its.hasNext()){
                RoomDevice d = its.next();
                if(d.getGroup_tag_id() != tagId){
                    its.remove();
                }
            }
        }

        if (mView != null) {
            mView.onGetDeviceByCategorySuccess(sortDevices(result));
        }
    }


    /**
     * Removes devices in place through the iterator, which avoids a
     * ConcurrentModificationException. Categories other than 5, 2, 181 and 1 leave the list
     * unchanged.
     */
    private void filter(List<RoomDevice> devices, int categoryId){
        if(categoryId == 5){ //灯类设备
            Iterator<RoomDevice> its = devices.iterator();
            while (its.hasNext()){
               // For category 5 only group tags 1001 to 1005 survive.
               if(!isCanbeGroupLightType(its.next().getGroup_tag_id())){
                   its.remove();
               }
            }
        }else if ((categoryId == 2)
                || (categoryId == 181)){ // 窗帘
            Iterator<RoomDevice> its = devices.iterator();
            while (its.hasNext()){
                // Categories 2 and 181 keep tags 3000, 3001 and 4000 and remove anything else.
                long groupTagId = its.next().getGroup_tag_id();
                if(!isCanbeGroupCurtainType(groupTagId) &&
                        !isCanbeGroupRollerType(groupTagId) &&
                        !isCanbeGroupPusherWindowType(groupTagId)){
                    its.remove();
                }
            }
        }else if (categoryId == 1) { // 空调
            Iterator<RoomDevice> its = devices.iterator();
            while (its.hasNext()) {
                if (!isCanbeGroupAirConditionerType(its.next().getGroup_tag_id())) {
                    its.remove();
                }
            }
        }
    }

    private boolean isCanbeGroupLightType(long groupTagId){
        return groupTagId == 1001 || groupTagId == 1002 || groupTagId == 1003 || groupTagId == 1004 || groupTagId == 1005;
    }


    /**
     * 空调 2000
     */
    private boolean isCanbeGroupAirConditionerType(long groupTagId){
        return groupTagId == 2000;
    }

    /**
     * 窗帘  3000
     */
    private boolean isCanbeGroupCurtainType(long groupTagId){
       return groupTagId == 3000;
    }

    /**
     * 卷帘 3001
     */
    private boolean isCanbeGroupRollerType(long groupTagId){
        return groupTagId == 3001;
    }

    /**
     * 电推窗 4000
     */
    private boolean isCanbeGroupPusherWindowType(long groupTagId){
        return groupTagId == 4000;
    }


    /**
     * 获取有效的设备，过滤掉传感器子设备
     */
    private List<RoomDevice> getValidDevices(int categoryId) {
        List<RoomDevice> result = new ArrayList<>();
        // Unlike getAllDevices, only the virtual sub-device rule applies here. Devices caught by
        // isFilter and category 159 devices can therefore be returned, which is what lets category
        // 159 queries find anything.
        List<RoomDevice> temp = mDeviceManager.getDevicesByCategory(categoryId);
        for (RoomDevice roomDevice : temp) {
           //传感器子设备排除
            if(roomDevice.getVirtual_device_type() != 0 && roomDevice.getCategory_sub() == 0){
                continue;
            }
            result.add(roomDevice);
        }
        return result;
    }

    /**
     * Sets each device's room name and returns a new list grouped by room, in order of first
     * appearance, keeping the order within each room. For example, rooms A, B, A, C become A, A,
     * B, C.
     */
    private List<RoomDevice> sortDevices(List<RoomDevice> devices) {
        String roomName = "";
        // Starting at -1 forces a lookup for the first device. After that, a lookup happens only
        // when the room id differs from the previous device's, so interleaved rooms are looked up
        // again.
        long roomId = -1;

        for (RoomDevice device : devices) {
            if (roomId != device.getRoom_id()) {
                roomName = RoomModel.getInstance().getRoomNameById(device.getRoom_id());
                roomId = device.getRoom_id();
            }
            device.setRoom_name(roomName);
        }
        Map<Long, List<RoomDevice>> gl = new HashMap<>();
        // ids records the room order because HashMap iteration order is not defined.
        List<Long> ids = new ArrayList<Long>();

        for (RoomDevice device : devices) {
            if (gl.containsKey(device.getRoom_id())) {
                List<RoomDevice> d = gl.get(device.getRoom_id());
                d.add(device);
            } else {
                ids.add(device.getRoom_id());
                List<RoomDevice> d = new ArrayList<>();
                d.add(device);
                gl.put(device.getRoom_id(), d);
            }
        }
        List<RoomDevice> newDevices = new ArrayList<>();
        for (long id : ids) {
            newDevices.addAll(gl.get(id));
        }
        return newDevices;
    }


    /**
     * Gets the room-grouped list from every query in this presenter.
     */
    public interface IDeviceListView extends IBaseView {
        void onGetDeviceByCategorySuccess(List<RoomDevice> devices);
    }
}
