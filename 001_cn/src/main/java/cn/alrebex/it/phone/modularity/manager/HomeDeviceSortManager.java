/*
 * Maintains the home page's "common" devices: a config table flags each device uuid as common, and
 * an order table stores card positions. Both are reached through DeviceSortBiz, and folders
 * through FolderBiz. insertDeviceSort flags new devices and appends their rows. sortDeviceNew
 * reads both tables and builds a display list that alternates small and big card slots, padding
 * empty slots with placeholder items. doOrder writes such a list back as the new order, storing
 * placeholders and folders under "dev_perch_uuid_" and "folder_uuid_" uuid prefixes, which
 * delCacheSort recognises when pruning. The singleton holds no state; everything lives in the
 * database.
 */
package cn.alrebex.it.phone.modularity.manager;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.DeviceConfigEntity;
import cn.alrebex.it.hddatabase.greendao.FolderEntity;
import cn.alrebex.it.hddatabase.greendao.HomeDeviceOrderEntity;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.DeviceSortBiz;
import cn.alrebex.it.hdhome.service.FolderBiz;
import cn.alrebex.it.hdhome.util.EventBusUtils;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.phone.bus.AddCommonDeviceEvent;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页设备排序管理类
 */

public class HomeDeviceSortManager {
    public static final String TAG = HomeDeviceSortManager.class.getSimpleName();

    // --------------------------- 单例 start ---------------------------
    private static HomeDeviceSortManager sInstance;

    /**
     * Uses the same lazy, double-checked creation under the class lock as the other managers, so
     * only one instance is built.
     */
    public static HomeDeviceSortManager getInstance() {
        if (sInstance == null) {
            synchronized (HomeDeviceSortManager.class) {
                if (sInstance == null) {
                    sInstance = new HomeDeviceSortManager();
                }
            }
        }

        return sInstance;
    }
    // --------------------------- 单例 end ---------------------------

    public boolean isCommon(String uuid) {
        DeviceSortBiz biz = new DeviceSortBiz();
        DeviceConfigEntity configEntity = biz.findDeviceConfig(uuid);
        // Returns false both for an unknown uuid and for a config row whose flag is anything but
        // 1.
        return configEntity != null && configEntity.getIs_common() == 1;
    }

    public boolean isHaveCommonDev() {
        // Checks each family device in turn and stops at the first one that is common, doing one
        // config lookup per device.
        DeviceManager deviceManager = new DeviceManager();
        List<RoomDevice> allDeviceList = deviceManager.getDevicesByFamily();
        boolean isHaveCommon = false;
        for (RoomDevice roomDevice : allDeviceList) {
            if (isCommon(roomDevice.getDevice_uuid())) {
                isHaveCommon = true;
                break;
            }
        }
        return isHaveCommon;
    }

    /**
     * 根据设备uuid从常用配置表和首页常用排序表中删除设备
     */
    public void delDeviceSort(String uuid) {
        DeviceSortBiz biz = new DeviceSortBiz();
        biz.deleteHomeDeviceSort(uuid);
        // The config row is not deleted; it is updated through updateCommonConfig with false.
        biz.updateCommonConfig(uuid, false);
    }

    /**
     * 新添加的数据插入首页常用设备排序表，
     */
    public void insertDeviceSort(List<RoomDevice> newDeviceList, boolean isSendEvent) {
        DeviceSortBiz biz = new DeviceSortBiz();
        List<HomeDeviceOrderEntity> orderEntities = biz.getHomeDeviceSort();
        //存缓存，Fragment显示使用
        List<HomeItemBean> homeItemBeanList = new ArrayList<>();
        HomeItemBean homeItemBean;

        // The next order is the last returned row's order plus one, or 1 when the table is empty.
        // For example, a last order of 6 gives new devices 7, 8 and so on.
        int start = 1;
        if (orderEntities.size() > 0) {
            HomeDeviceOrderEntity lastOrderEntity = orderEntities.get(orderEntities.size() - 1);
            start = lastOrderEntity.getOrder() + 1;
        }
        long familyId = biz.getFamilyId();
        for (RoomDevice roomDevice : newDeviceList) {
            //修改常用配置
            DeviceConfigEntity configEntity = biz.findDeviceConfig(roomDevice.getDevice_uuid());
            // An existing config row is reused so its flag is set rather than a second row being
            // made. Only new rows need the family id and uuid filled in.
            if (configEntity == null) {
                configEntity = new DeviceConfigEntity();
                configEntity.setFamily_id(familyId);
                configEntity.setDevice_uuid(roomDevice.getDevice_uuid());
            }
            configEntity.setIs_common(1);
            biz.insertDeviceConfig(configEntity);

            //新增一条排序数据记录
            HomeDeviceOrderEntity deviceSortEntity = new HomeDeviceOrderEntity();
            deviceSortEntity.setOrder(start);
            // A folder id of 0 marks a top-level entry, as doOrder also writes for single devices.
            deviceSortEntity.setFolderId(0L);
            deviceSortEntity.setRoom_id(roomDevice.getRoom_id());
            deviceSortEntity.setFamily_id(familyId);
            deviceSortEntity.setDevice_uuid(roomDevice.getDevice_uuid());
            deviceSortEntity.setCategory_id(roomDevice.getDevice_category_id());
            deviceSortEntity.setGroup_tag_id(roomDevice.getGroup_tag_id());
            biz.insertDeviceSort(deviceSortEntity);

            // 缓存刚刚添加的设备，进行特殊显示
            homeItemBean = new HomeItemBean();
            homeItemBean.setRoomDevice(roomDevice);
            homeItemBean.setOrder(start);
            homeItemBean.setEditModel(true);
            homeItemBeanList.add(homeItemBean);

            //排序关系递增
            start++;
        }

        // Rows and config flags are saved whether or not the event is sent.
        if (isSendEvent) {
            EventBusUtils.post(new AddCommonDeviceEvent(homeItemBeanList));
        }
    }


    /**
     * [设备卡片部分-难点]首页中常用设备进行排序和配对
     */
    public synchronized List<HomeItemBean> sortDeviceNew(List<RoomDevice> devList) {
        //包含fullDevList的每个数据的各种状态组合
        List<HomeItemBean> homeItemList = null;
        // Walks the config rows in the order returned and turns each uuid into a folder item or a
        // device item. An item with a stored order goes to the small or big list depending on
        // isSmallCardPos(order - 1), since stored orders start at 1 while slot positions start at
        // 0. Items with no stored order are collected separately and spread out afterwards. A null
        // or empty devList instead clears the whole order table.
        if (devList != null && devList.size() > 0) {
            DeviceSortBiz devBiz = new DeviceSortBiz();
            FolderBiz folderBiz = new FolderBiz();
            //数据库加载到的常用设备uuid顺序列表
            List<DeviceConfigEntity> devConfigList = devBiz.getHomeDevConfig();
            int configSize = devConfigList.size();
            //大小卡片设备分开排序，最后装到一起
            List<HomeItemBean> smallDevList = new ArrayList<>();
            List<HomeItemBean> bigDevList = new ArrayList<>();
            List<HomeItemBean> unOrderedList = new ArrayList<>();//未加入排序表数据
            //从fullDevList中  按常用设备配表uuid取出设备
            for (int i = 0; i < configSize; i++) {
                DeviceConfigEntity configEntity = devConfigList.get(i);
                String uuid = configEntity.getDevice_uuid();
                if (TextUtils.isEmpty(uuid)) {
                    continue;
                }
                //设备数大于1的文件夹按文件夹处理，否则按单个设备处理
                FolderBean folderBean = folderBiz.findHomeFolderByDeviceUuid(uuid);
                if (folderBean != null && folderBean.getRoomDeviceList().size() > 1) {//文件夹
                    // A folder holding several common devices is reached once per member uuid, so
                    // it is added only the first time; the match uses FolderBean.equals.
                    if (hasFolder(smallDevList, folderBean) || hasFolder(bigDevList, folderBean) || hasFolder(unOrderedList, folderBean)) {
                        continue;
                    }
                    HomeItemBean homeItemBean = new HomeItemBean();
                    homeItemBean.setFolderBean(folderBean);
                    // The folder's own row is found by folder id. Each member's row inside that
                    // folder then sets its folderOrder before the members are sorted. A member
                    // with no row keeps whatever folderOrder it already had.
                    HomeDeviceOrderEntity orderEntity = devBiz.findHomeDeviceSort(folderBean.getFolderId());
                    if (orderEntity != null) {
                        //先按设备文件夹order排序一次
                        for (RoomDevice roomDeviceFolder : folderBean.getRoomDeviceList()) {
                            HomeDeviceOrderEntity deviceFolder = devBiz.findHomeDeviceSort(folderBean.getFolderId(), roomDeviceFolder.getDevice_uuid());
                            if (deviceFolder == null) {
                                continue;
                            }
                            roomDeviceFolder.setFolderOrder(deviceFolder.getOrder());
                        }
                        Collections.sort(folderBean.getRoomDeviceList());
                        int order = orderEntity.getOrder();
                        homeItemBean.setOrder(order);
                        if (DeviceStatusUtil.isSmallCardPos(order - 1)) {//按首页设备排序表order填充对应位置
                            smallDevList.add(homeItemBean);
                        } else {
                            bigDevList.add(homeItemBean);
                        }
                    } else {
                        unOrderedList.add(homeItemBean);
                    }
                } else {
                    HomeItemBean homeItemBean = new HomeItemBean();
                    int index;
                    RoomDevice compareDev = new RoomDevice();
                    RoomDevice compareDev1;
                    compareDev.setDevice_uuid(uuid);
                    // The probe carries only the uuid, so whether a device matches depends on
                    // RoomDevice.equals. Config uuids with no matching device are skipped.
                    if ((index = devList.indexOf(compareDev)) == -1) {//uuid未找到匹配的设备
                        continue;
                    }
                    compareDev1 = devList.get(index);//没有fix的fullDev
                    // Filtered devices are dropped entirely and do not even join the unordered
                    // list.
                    if (DeviceUtil.isFilter(compareDev1)) {//在需要过滤的设备表中
                        continue;
                    }
                    //fix,重新赋值过的fullDev
                    compareDev1.setBaseAttrBean(DeviceUtil.getBaseAttrBean(compareDev1));
                    compareDev1.setNew(MarshallDeviceUtil.isNewAdd(uuid));
                    homeItemBean.setRoomDevice(compareDev1);
                    HomeDeviceOrderEntity orderEntity = devBiz.findHomeDeviceSort(uuid);
                    if (orderEntity != null) {
                        int order = orderEntity.getOrder();
                        homeItemBean.setOrder(order);
                        if (DeviceStatusUtil.isSmallCardPos(order - 1)) {//按首页设备排序表order填充对应位置
                            smallDevList.add(homeItemBean);
                        } else {
                            bigDevList.add(homeItemBean);
                        }
                    } else {
                        unOrderedList.add(homeItemBean);
                    }
                }
            }
            Collections.sort(smallDevList);
            Collections.sort(bigDevList);
            int smallSize = smallDevList.size();
            int bigSize = bigDevList.size();
            int unOrderSize = unOrderedList.size();
            // Unordered items first even out the shorter list, then the rest are split, with the
            // big list taking the extra item when the count is odd. For example, small 1, big 4
            // and unordered 5 gives dif 3: small takes 3 (now 4), leaving 2, with 1 to small and 1
            // to big, ending 5 and 5. When dif is at least the unordered count, all of them go to
            // the shorter side.
            if (unOrderSize > 0) {//按排序表位置，放置未加入排序表数据
                int dif = Math.abs(smallSize - bigSize);
                if (smallSize > bigSize) {//小卡片多于大卡片，先补齐大卡片
                    if (dif < unOrderSize) {
                        bigDevList.addAll(unOrderedList.subList(0, dif));
                        List<HomeItemBean> remainList = unOrderedList.subList(dif, unOrderSize);
                        int remainSize = remainList.size();
                        int averageIndex = remainSize / 2;
                        smallDevList.addAll(remainList.subList(0, averageIndex));
                        bigDevList.addAll(remainList.subList(averageIndex, remainSize));
                    } else {
                        bigDevList.addAll(unOrderedList);
                    }
                } else {//正常情况  bigSize>=smallSize 均分
                    if (dif < unOrderSize) {
                        smallDevList.addAll(unOrderedList.subList(0, dif));
                        List<HomeItemBean> remainList = unOrderedList.subList(dif, unOrderSize);
                        int remainSize = remainList.size();
                        int averageIndex = remainSize / 2;
                        smallDevList.addAll(remainList.subList(0, averageIndex));
                        bigDevList.addAll(remainList.subList(averageIndex, remainSize));
                    } else {
                        smallDevList.addAll(unOrderedList);
                    }
                }
                //重新赋值生成新的排序数较  填充坑数
                smallSize = smallDevList.size();
                bigSize = bigDevList.size();
            }
            //重新填充homeItemList
            int smallIndex = 0;
            int bigIndex = 0;
            // Builds twice as many slots as the longer list and fills each slot from the list that
            // isSmallCardPos picks for it. Slots beyond a list's end become placeholder items
            // marked devPerch. Every item's order is overwritten with its zero-based slot index,
            // replacing the stored value. For example, small 2 and big 3 give 6 slots, one of
            // which is a placeholder.
            int n = Math.max(bigSize, smallSize) * 2;
            homeItemList = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                if (DeviceStatusUtil.isSmallCardPos(i)) {
                    if (smallIndex < smallSize) {//不占坑
                        HomeItemBean device = smallDevList.get(smallIndex);
                        device.setOrder(i);
                        homeItemList.add(device);
                        smallIndex++;
                    } else {//占坑
                        HomeItemBean emptyItem = new HomeItemBean();
                        emptyItem.setOrder(i);
                        emptyItem.setDevPerch(true);
                        homeItemList.add(emptyItem);
                    }
                } else {
                    if (bigIndex < bigSize) {
                        HomeItemBean device = bigDevList.get(bigIndex);
                        device.setOrder(i);
                        homeItemList.add(device);
                        bigIndex++;
                    } else {//占坑
                        HomeItemBean emptyItem = new HomeItemBean();
                        emptyItem.setOrder(i);
                        emptyItem.setDevPerch(true);
                        homeItemList.add(emptyItem);
                    }
                }
            }
        } else {
            new DeviceSortBiz().deleteHomeDeviceSort();
            homeItemList = new ArrayList<>();
        }
        return homeItemList;
    }

    /**
     * Replaces the whole order table with the given list, numbering kept items from 1 in list
     * order. An item is skipped when it is null or has neither device data nor the placeholder
     * flag, so skipped items leave no gap in the numbering. The items themselves receive the new
     * order.
     */
    public void doOrder(List<HomeItemBean> orderList) {
        DeviceSortBiz biz = new DeviceSortBiz();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        //清除首页设备排序表数据
        biz.deleteHomeDeviceSort();
        int start = 1;
        for (HomeItemBean unOrderedItem : orderList) {
            if (unOrderedItem == null || !unOrderedItem.isHaveDevData() && !unOrderedItem.isDevPerch()) {
                continue; //丢弃无效项
            }
            RoomDevice roomDevice = unOrderedItem.getRoomDevice();
            FolderBean folderBean = unOrderedItem.getFolderBean();
            unOrderedItem.setOrder(start);
            // 存数据库
            HomeDeviceOrderEntity deviceSortEntity = new HomeDeviceOrderEntity();
            deviceSortEntity.setOrder(start);
            deviceSortEntity.setFamily_id(familyId);
            if (unOrderedItem.isDevPerch()) {//占坑项
                roomDevice = new RoomDevice();
                // The order was set just above, so the placeholder uuid encodes its new position;
                // for example, the third kept item becomes "dev_perch_uuid_0_3". The synthetic
                // device also replaces the item's own RoomDevice.
                roomDevice.setDevice_uuid("dev_perch_uuid_0_" + unOrderedItem.getOrder());
                unOrderedItem.setRoomDevice(roomDevice);
            }
            // The device branch is tested first, so an item that carries both a device and a
            // folder is stored as a device. A folder gets one row under "folder_uuid_" plus its
            // id, and each member gets a row with that folder id and a 1-based order within the
            // folder. The member rows are inserted before the folder's own row.
            if (roomDevice != null) {
                deviceSortEntity.setRoom_id(roomDevice.getRoom_id());
                deviceSortEntity.setFolderId(0L);
                deviceSortEntity.setDevice_uuid(roomDevice.getDevice_uuid());
                deviceSortEntity.setCategory_id(roomDevice.getDevice_category_id());
                deviceSortEntity.setGroup_tag_id(roomDevice.getGroup_tag_id());
            } else if (folderBean != null) {//文件夹
                long folderId = folderBean.getFolderId();
                deviceSortEntity.setDevice_uuid("folder_uuid_" + folderId);
                deviceSortEntity.setFolderId(folderId);
                for (int i = 0; i < folderBean.getRoomDeviceList().size(); i++) {
                    RoomDevice roomDeviceFolder = folderBean.getRoomDeviceList().get(i);
                    HomeDeviceOrderEntity deviceFolder = new HomeDeviceOrderEntity();
                    deviceFolder.setOrder(i + 1);
                    deviceFolder.setFolderId(folderId);
                    deviceFolder.setFamily_id(familyId);
                    deviceFolder.setDevice_uuid(roomDeviceFolder.getDevice_uuid());
                    deviceFolder.setCategory_id(roomDeviceFolder.getDevice_category_id());
                    deviceFolder.setGroup_tag_id(roomDeviceFolder.getGroup_tag_id());
                    deviceFolder.setRoom_id(roomDeviceFolder.getRoom_id());
                    biz.insertDeviceSort(deviceFolder);
                }

            }
            biz.insertDeviceSort(deviceSortEntity);
            start++;
        }
    }

    /**
     * Deletes order rows whose uuid is not in allDevUuidList, but leaves placeholder and folder
     * rows alone. Those are recognised by substring, so the prefixes may appear anywhere in the
     * uuid. It then removes missing uuids from every home folder through FolderBiz.deleteDevice.
     */
    private void delCacheSort(List<String> allDevUuidList) {
        DeviceSortBiz biz;
        List<FolderEntity> folderEntityList;
        //将不存在的常用设备uuid和文件夹设备uuid从排序表中删除
        biz = new DeviceSortBiz();
        List<HomeDeviceOrderEntity> allDeviceSort = biz.getHomeDeviceSort();//所有常用排序设备
        for (HomeDeviceOrderEntity sortEntity : allDeviceSort) {
            if (sortEntity.getDevice_uuid().contains("dev_perch_uuid_")) {//占坑项
                continue;
            }
            if (!allDevUuidList.contains(sortEntity.getDevice_uuid()) && !sortEntity.getDevice_uuid().contains("folder_uuid_")) {
                biz.deleteHomeDeviceSort(sortEntity.getDevice_uuid());
            }
        }

        //文件夹里不存在的常用设备，从文件表中删除
        folderEntityList = new FolderBiz().getHomeAll();
        for (FolderEntity folderEntity : folderEntityList) {
            for (String uuid : folderEntity.getDeviceUuids()) {
                if (!allDevUuidList.contains(uuid)) {
                    new FolderBiz().deleteDevice(uuid);
                }
            }
        }
    }

    /**
     * A linear scan that compares with the searched folder's equals method. Items that are not
     * folders pass a null folder to it.
     */
    private boolean hasFolder(List<HomeItemBean> homeItemBeans, FolderBean folderBean) {
        boolean hasFolder = false;
        for (HomeItemBean homeItemBean : homeItemBeans) {
            FolderBean currFolder = homeItemBean.getFolderBean();
            if (folderBean.equals(currFolder)) {
                hasFolder = true;
                break;
            }
        }
        return hasFolder;
    }

}
