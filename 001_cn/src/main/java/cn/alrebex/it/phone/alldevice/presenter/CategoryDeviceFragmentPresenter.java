/*
 * Turns one room's devices into a flat list of DeviceManagerBean rows of kinds 10 to 14, which the
 * fragment hands to its adapter. getDeviceList takes a snapshot of the room's devices and of all
 * virtual devices. It groups devices under category-176 parents with PlcDeviceCategoryFilter, then
 * walks the devices whose virtual type is 0 or 10. A category-176 device nests its grouped
 * virtual-type-5 children, certain categories nest matching virtual devices through
 * addVirtualDevice, and every other device gets a single kind-13 row. setRoomId has to be called
 * before getDeviceList, and while attached a DeviceReportEvent rebuilds the list.
 */
package cn.alrebex.it.phone.alldevice.presenter;

import android.text.TextUtils;

import cn.alrebex.it.common.ui.mvp.IBaseView;
import cn.alrebex.it.hdhome.base.network.model.entity.device.VirtualAttrBean;
import cn.alrebex.it.hdhome.base.presenter.BasePresenterImpl;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.event.DeviceReportEvent;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.alldevice.bean.DeviceManagerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryDeviceFragmentPresenter extends BasePresenterImpl<CategoryDeviceFragmentPresenter.ICategoryDeviceView> {
    /**
     * A uuid of this length takes its sort key from its last four characters in getOrder; any
     * other length uses only the last one.
     */
    private static final int CENTER_AIRCONDITION_VIRTUAL_DEVICE_UUID_LENGTH = 36;
    private static final int COMMON_VIRTUAL_DEVICE_UUID_LENGTH = 33;
    private static final int DEVICE_UUID_LENGTH = 32;

    /**
     * These lists are fields reused by every getDeviceList call, so they are cleared first to stop
     * rows from accumulating.
     */
    private List<RoomDevice> mRoomDeviceList = new ArrayList<>();
    private List<RoomDevice> mRoomDeviceListVirtual = new ArrayList<>();
    private static final String TAG = CategoryDeviceFragmentPresenter.class.getSimpleName();
    private long roomId;
    /**
     * This same instance is what onSuccess receives on every rebuild.
     */
    private List<DeviceManagerBean> mDeviceManagerList = new ArrayList<>();

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public interface ICategoryDeviceView extends IBaseView {
        void onSuccess(List<DeviceManagerBean> deviceManagerBeans);
    }

    public CategoryDeviceFragmentPresenter() {
    }

    public void getDeviceList() {
        mDeviceManagerList.clear();
        mRoomDeviceList.clear();
        mRoomDeviceListVirtual.clear();
        mRoomDeviceList.addAll(new DeviceManager().getDevicesByRoom(roomId));
        mRoomDeviceListVirtual.addAll(DeviceUtil.getVirtualDevice());
        // A fresh filter is built on each call, so the grouping reflects only the current
        // snapshot.
        final PlcDeviceCategoryFilter plcDeviceCategoryFilter = new PlcDeviceCategoryFilter();
        plcDeviceCategoryFilter.filter(mRoomDeviceList);
        for (RoomDevice roomDevice : mRoomDeviceList) {
            // Only virtual types 0 and 10 get rows of their own; other devices appear only where
            // they are nested under a parent.
            if (roomDevice.getVirtual_device_type() != 0 && roomDevice.getVirtual_device_type() != 10) {
                continue;
            }
            // Devices grouped under a category-176 parent are skipped here; only the type-5 ones
            // among them are shown, under that parent.
            if (plcDeviceCategoryFilter.isPlcSubDevice(roomDevice.getDevice_category_id(), roomDevice.getParent_uuid())) {
                continue;
            }
            int cId = roomDevice.getDevice_category_id();
            if (cId == 176) {
                // gateway: title, its sub-devices of virtual type 5, then the closing section
                DeviceManagerBean deviceManagerBean = new DeviceManagerBean(roomDevice, 10);
                mDeviceManagerList.add(deviceManagerBean);
                final List<RoomDevice> subDevices = plcDeviceCategoryFilter.get(roomDevice.getDevice_uuid());
                if (subDevices != null) {
                    for (RoomDevice sub : subDevices) {
                        if (sub.getVirtual_device_type() == 5) {
                            // Example: a category-176 device with two type-5 children yields rows
                            // 10, 11, 11, 12 and 14.
                            mDeviceManagerList.add(new DeviceManagerBean(sub, 11, false, true));
                        }
                    }
                }
                mDeviceManagerList.add(new DeviceManagerBean(roomDevice, 12));

            } else if ((cId == 159 && !TextUtils.equals(roomDevice.getProduct_id(), "000c86f665")) ||
                    cId == 8 || cId == 164 || cId == 180
                    || cId == 182) {
                // devices with virtual sub-devices: title, sub-devices, then the closing section
                DeviceManagerBean deviceManagerBean = new DeviceManagerBean(roomDevice, 10);
                mDeviceManagerList.add(deviceManagerBean);
                addVirtualDevice(roomDevice);
                if (cId == 159) {
                    // Category 159 also gets a kind-11 row for the device itself, built with the
                    // true flag, after its virtual sub-devices.
                    mDeviceManagerList.add(new DeviceManagerBean(roomDevice, 11, true));
                }
                mDeviceManagerList.add(new DeviceManagerBean(roomDevice, 12));
            } else {
                mDeviceManagerList.add(new DeviceManagerBean(roomDevice, 13));
            }
            // Every listed device ends with a kind-14 row; a plain device yields 13 then 14.
            mDeviceManagerList.add(new DeviceManagerBean(roomDevice, 14));
        }
        // The view is null once it has detached.
        if (mView != null) {
            ((ICategoryDeviceView) mView).onSuccess(mDeviceManagerList);
        }
    }

    /**
     * Maps the uuid of a category-176 device to the devices whose attribute JSON names it as
     * parent_id.
     */
    static class PlcDeviceCategoryFilter {

        private Map<String, List<RoomDevice>> gatewaySubDevicesMap = new HashMap<>();

        public PlcDeviceCategoryFilter() {
            super();
        }

        /**
         * The list is scanned once. Example: if a child comes before its parent, the lookup below
         * creates the entry holding the child, and the parent's own pass later finds the key and
         * keeps that list.
         */
        public void filter(List<RoomDevice> devices) {
            for (RoomDevice device : devices) {
                int cid = device.getDevice_category_id();
                String strAttr = device.getAttrJson();
                // The parent is taken from the parent_id property of the attribute JSON.
                String pid = GsonUtil.getStringProp("parent_id", strAttr);
                if (cid == 176) {
                    final String parentUuid = device.getDevice_uuid();
                    // A category-176 device gets an empty entry, so even a parent with no children
                    // has a key.
                    if (!gatewaySubDevicesMap.containsKey(parentUuid)) {
                        gatewaySubDevicesMap.put(parentUuid, new ArrayList<RoomDevice>());
                    }
                    continue;
                }
                if (TextUtils.isEmpty(pid)) {
                    continue;
                }

                if (gatewaySubDevicesMap.containsKey(pid)) {
                    List<RoomDevice> subDevices = gatewaySubDevicesMap.get(pid);
                    if (subDevices == null) {
                        subDevices = new ArrayList<>();
                    }
                    subDevices.add(device);
                    continue;
                }

                // The parent is looked up by uuid among the same devices, so only parents in this
                // room are grouped.
                final RoomDevice parent = DeviceUtil.getDeviceByUUID(devices, pid);
                if (parent != null && parent.getDevice_category_id() == 176) {
                    final List<RoomDevice> value = new ArrayList<>();
                    value.add(device);
                    gatewaySubDevicesMap.put(pid, value);
                }
            }
        }

        public List<RoomDevice> get(String pid) {
            return gatewaySubDevicesMap.get(pid);
        }

        /**
         * True when pid is non-empty, the device is not itself category 176, and pid is a grouped
         * parent's uuid.
         */
        public boolean isPlcSubDevice(int cid, String pid) {
            return !TextUtils.isEmpty(pid) && cid != 176
                    && gatewaySubDevicesMap.containsKey(pid);
        }
    }


    /**
     * Relies on mRoomDeviceListVirtual having been filled by getDeviceList. It collects the
     * virtual devices that belong to roomDevice under a rule chosen by category, sorts them, and
     * appends kind-11 rows.
     */
    private void addVirtualDevice(RoomDevice roomDevice) {
        List<DeviceManagerBean> list = new ArrayList<>();
        if (roomDevice != null) {
            int cId = roomDevice.getDevice_category_id();
            for (RoomDevice device : mRoomDeviceListVirtual) {
                // Decoded for every virtual device; the 159 and default branches match on its
                // parent_id.
                VirtualAttrBean bean = (VirtualAttrBean) device.decodeAttributeAlways(VirtualAttrBean.class);
                String deviceUuid = device.getDevice_uuid();
                if (cId == 159) {
                    // For category 159, virtual type 2 is matched by parent_uuid, and other
                    // devices with a non-zero category_sub are matched by the decoded parent_id.
                    if (device.getVirtual_device_type() == 2) {
                        if (TextUtils.equals(device.getParent_uuid(), roomDevice.getDevice_uuid())) {
                            list.add(new DeviceManagerBean(device, 11, getOrder(deviceUuid)));
                        }
                    } else if (device.getCategory_sub() != 0) {
                        if (TextUtils.equals(bean.getParent_id(), roomDevice.getDevice_uuid())) {
                            list.add(new DeviceManagerBean(device, 11, getOrder(deviceUuid)));
                        }
                    }
                } else if (cId == 164) {
                    // For category 164, the parent is read from the raw attribute JSON instead.
                    if (isSubDevice(roomDevice.getDevice_uuid(), device)) {
                        list.add(new DeviceManagerBean(device, 11, getOrder(deviceUuid)));
                    }
                } else {
                    if (device.getCategory_sub() != 0 && TextUtils.equals(bean.getParent_id(), roomDevice.getDevice_uuid())) {
                        list.add(new DeviceManagerBean(device, 11, getOrder(deviceUuid)));
                    }
                }
            }
            // The sort uses DeviceManagerBean's own ordering on beans built with the getOrder
            // value.
            Collections.sort(list);
            for (DeviceManagerBean deviceManagerBean : list) {
                // The sorted rows are rebuilt without the order value, so only their position
                // keeps the order.
                mDeviceManagerList.add(new DeviceManagerBean(deviceManagerBean.getRoomDevice(), 11));
            }
        }
    }

    private boolean isSubDevice(String parentUuid, RoomDevice roomDevice) {
        String strAttr = roomDevice.getAttrJson();
        // A device without a parent_id property is never counted as a sub-device.
        String deviceParentUUid = GsonUtil.getStringProp("parent_id", strAttr);

        if (!TextUtils.isEmpty(deviceParentUUid)) {
            return TextUtils.equals(deviceParentUUid, parentUuid);
        }
        return false;
    }

    // sort key taken from the trailing hex digits of the uuid
    private int getOrder(String title) {
        int order = 0;
        int mOrderNumsLength;
        // Example: a 36-character uuid ending in "00a1" parses as hexadecimal 161, and a
        // 32-character uuid ending in "b" gives 11.
        if (title.length() == CENTER_AIRCONDITION_VIRTUAL_DEVICE_UUID_LENGTH) {
            mOrderNumsLength = 4;
        } else {
            mOrderNumsLength = 1;
        }
        try {
            if (!TextUtils.isEmpty(title)) {
                order = Integer.parseInt(title.substring(title.length() - mOrderNumsLength), 16);
            }
        } catch (Exception e) {
            BHLog.e(TAG, "getOrder Exception " + e.toString());
        }
        return order;
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onDeviceReport(DeviceReportEvent event){
        getDeviceList();
    }

    @Override
    public void onAttachView(ICategoryDeviceView iAllRoomView) {
        super.onAttachView(iAllRoomView);
        // The presenter receives reports only while a view is attached; onDetachView unregisters
        // it.
        EventBusUtils.register(this);
    }

    @Override
    public void onDetachView() {
        EventBusUtils.unRegister(this);
        super.onDetachView();
    }
}
