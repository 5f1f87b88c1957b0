/*
 * Keeps a room's device and folder cards in a stored order and turns stored order rows into the
 * card list a drag layout shows. sortDeviceNew and sortDevice read order rows through
 * DeviceSortBiz and folder rows through FolderBiz. They assign positions, drop stale rows and fill
 * gaps with placeholder cards. doOrder clears a room's rows and rewrites them from the dragged
 * list on a background thread. Order rows hold 1-based positions, and the uuid prefixes
 * dev_perch_uuid_ and folder_uuid_ mark placeholder and folder rows so cleanup can tell them from
 * real devices. Visibility config, add events and a SharedPreferences JSON cache of the shown list
 * complete the state, reached through one shared instance.
 */
package cn.alrebex.it.phone.modularity.manager;

import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.DeviceConfigEntity;
import cn.alrebex.it.hddatabase.greendao.FolderEntity;
import cn.alrebex.it.hddatabase.greendao.RoomDeviceOrderEntity;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdhome.service.DeviceSortBiz;
import cn.alrebex.it.hdhome.service.DeviceSortManager;
import cn.alrebex.it.hdhome.service.FolderBiz;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.thread.ThreadManager;
import cn.alrebex.it.logger.BHLog;
import cn.alrebex.it.phone.bus.AddRoomDeviceEvent;
import cn.alrebex.it.phone.util.MarshallDeviceUtil;
import cn.alrebex.it.phone.view.dragLayout.helper.HomeItemBean;

import com.rich.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no instance fields; every method builds its own DeviceSortBiz or FolderBiz, so the
 * persisted tables are the only state shared between calls.
 */
public class RoomDeviceSortManager {
    public final static String TAG = RoomDeviceSortManager.class.getSimpleName();
    private static RoomDeviceSortManager sInstance;
    public static final long DEVICE_MAIN_PAGE_ROOM_ID = -100;

    // -----------------------------设备排序管理------------------------------------

    public static RoomDeviceSortManager getInstance() {
        // The outer null check skips locking once the instance exists; the inner check under the
        // class lock stops two threads that both saw null from each creating a manager.
        if (sInstance == null) {
            synchronized (RoomDeviceSortManager.class) {
                if (sInstance == null) {
                    sInstance = new RoomDeviceSortManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 是否可见
     */
    public boolean isVisible(String uuid) {
        DeviceSortBiz biz = new DeviceSortBiz();
        DeviceConfigEntity deviceConfigEntity = biz.findDeviceConfig(uuid);
        // A device counts as visible only when a config row exists and its is_visible flag equals
        // 1; a missing row or any other flag value counts as hidden.
        return deviceConfigEntity != null && deviceConfigEntity.getIs_visible() == 1;
    }

    /**
     * 设备管是否有可显示的智能设备
     */
    public boolean isHaveVisibleDev() {
        boolean isHaveDev = false;
        DeviceManager deviceManager = new DeviceManager();
        List<RoomDevice> allDeviceList = deviceManager.getDevicesByFamily();
        // Stops at the first visible device, so one visible config row in the family's list is
        // enough; each step is its own config lookup, and an empty family list yields false.
        for (RoomDevice roomDevice : allDeviceList) {
            if (isVisible(roomDevice.getDevice_uuid())) {
                isHaveDev = true;
                break;
            }
        }
        return isHaveDev;
    }

    // ----------------------------------------房间移除设备--------------------------------------------

    /**
     * 删除设备排序与隐藏
     */
    public void delDeviceSort(String uuid) {
        DeviceSortBiz biz = new DeviceSortBiz();
        // Uses the overload that takes the device uuid, while the other methods pass a room id to
        // clear a whole room; the config is then marked hidden, so isVisible turns false for this
        // device.
        biz.deleteRoomDeviceSort(uuid);
        biz.updateVisibleConfig(uuid, false);
    }

    /**
     * 插入设备配置并设为可见，按需发通知
     */
    public void insertDeviceSort(long roomId, List<RoomDevice> newDeviceList, boolean isSendEvent) {
        // One edit-mode card is built per device for the AddRoomDeviceEvent even when isSendEvent
        // is false; this method writes config rows only and no order rows.
        List<HomeItemBean> homeItemBeanList = new ArrayList<>();
        DeviceSortBiz biz = new DeviceSortBiz();
        long familyId = biz.getFamilyId();
        for (RoomDevice roomDevice : newDeviceList) {
            String device_uuid = roomDevice.getDevice_uuid();
            DeviceConfigEntity deviceConfig = biz.findDeviceConfig(device_uuid);
            // An existing config row is reused, so its family id is kept; only a newly created row
            // is stamped with the current family id from the biz.
            if (deviceConfig == null) {
                deviceConfig = new DeviceConfigEntity();
                deviceConfig.setFamily_id(familyId);
                deviceConfig.setDevice_uuid(device_uuid);
            }
            // Visibility is forced on for every passed device, including one hidden earlier by
            // delDeviceSort.
            deviceConfig.setIs_visible(1);
            biz.insertDeviceConfig(deviceConfig);

            HomeItemBean homeItemBean = new HomeItemBean();
            homeItemBean.setRoomDevice(roomDevice);
            homeItemBean.setEditModel(true);
            homeItemBeanList.add(homeItemBean);
        }
        if (isSendEvent) {
            // Observers get the target room id together with all the cards, each flagged for edit
            // mode.
            AddRoomDeviceEvent.getObservable().notifyObservers(new AddRoomDeviceEvent(roomId, homeItemBeanList));
        }
    }


    /**
     * 拖动排序存储设备
     */
    public void doOrder(final long roomId, final List<HomeItemBean> homeItemBeanList) {
        // The copy of the list is made inside the task when it runs, so changes the caller makes
        // before then are still seen; a null or empty list returns before the delete, which leaves
        // the room's existing rows untouched.
        ThreadManager.getInstance().postBgTask(new Runnable() {
            @Override
            public void run() {
                if (homeItemBeanList == null || homeItemBeanList.size() == 0) {
                    return;
                }
                List<HomeItemBean> orderList = new ArrayList<>(homeItemBeanList);
                DeviceSortBiz biz = new DeviceSortBiz();
                long userId = UserModel.getInstance().getLastUserId();
                long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
                // All of the room's order rows are cleared before rewriting, so the list becomes
                // the complete stored order and any entry skipped below loses its row.
                biz.deleteRoomDeviceSort(roomId);

                // Positions are 1-based and advance only for cards with device or folder data or
                // placeholders; e.g. if the second of four entries has neither flag, the others
                // are stored as orders 1, 2 and 3.
                int order = 1;
                for (HomeItemBean homeItemBean : orderList) {
                    if (homeItemBean.isHaveDevData() || homeItemBean.isDevPerch()) {
                        RoomDevice roomDevice = homeItemBean.getRoomDevice();
                        FolderBean folderBean = homeItemBean.getFolderBean();
                        // The bean's own order is updated as well, so the in-memory list matches
                        // what gets stored.
                        homeItemBean.setOrder(order);
                        RoomDeviceOrderEntity deviceSortEntity = new RoomDeviceOrderEntity();
                        deviceSortEntity.setOrder(order);
                        deviceSortEntity.setFamily_id(familyId);
                        deviceSortEntity.setRoom_id(roomId);
                        // A placeholder gets a synthetic device whose uuid is built after setOrder
                        // from the room id and this position, e.g. room 7 at order 3 gives
                        // dev_perch_uuid_7_3; the branch below then stores it like a plain device,
                        // and delCacheSort keeps rows with this prefix.
                        if (homeItemBean.isDevPerch()) {
                            roomDevice = new RoomDevice();
                            roomDevice.setDevice_uuid("dev_perch_uuid_" + roomId + "_" + homeItemBean.getOrder());
                            homeItemBean.setRoomDevice(roomDevice);
                        }
                        // A device wins over a folder when both are set, and its row carries
                        // folder id 0.
                        if (roomDevice != null) {
                            deviceSortEntity.setFolderId(0L);
                            deviceSortEntity.setDevice_uuid(roomDevice.getDevice_uuid());
                            deviceSortEntity.setCategory_id(roomDevice.getDevice_category_id());
                            deviceSortEntity.setGroup_tag_id(roomDevice.getGroup_tag_id());
                        } else if (folderBean != null) {
                            long folderId = folderBean.getFolderId();
                            deviceSortEntity.setFolderId(folderId);
                            deviceSortEntity.setDevice_uuid("folder_uuid_" + folderId);
                            List<RoomDevice> mRoomDeviceList = folderBean.getRoomDeviceList();
                            for (int i = 0; i < mRoomDeviceList.size(); i++) {
                                RoomDevice roomDeviceFolder = mRoomDeviceList.get(i);
                                RoomDeviceOrderEntity deviceFolder = new RoomDeviceOrderEntity();
                                deviceFolder.setOrder(i + 1);
                                deviceFolder.setFolderId(folderId);
                                deviceFolder.setFamily_id(familyId);
                                deviceFolder.setDevice_uuid(roomDeviceFolder.getDevice_uuid());
                                deviceFolder.setCategory_id(roomDeviceFolder.getDevice_category_id());
                                deviceFolder.setGroup_tag_id(roomDeviceFolder.getGroup_tag_id());
                                deviceFolder.setRoom_id(roomId);
                                biz.insertDeviceSort(deviceFolder);
                            }
                        }
                        biz.insertDeviceSort(deviceSortEntity);
                        order++;
                    }
                }
            }
        });
    }


    /**
     * 占位与同尺寸的普通设备调换位置
     */
    public void bugfix_order(List<HomeItemBean> data) {
        // Moves each placeholder onto the place of a later common card of the same card size,
        // swapping both their order values and their list slots; the size comes from
        // DeviceStatusUtil.isSmallCardPos on the order minus one. A null list is left alone.
        if (data != null) {
            // Records the positions of the first two add entries seen so far.
            int[] addIndex = new int[]{-1, -1};
            for (int i = 0; i < data.size(); i++) {
                HomeItemBean itemBean = data.get(i);
                if (itemBean == null) continue;
                // Only the first two add entries are kept; later ones find no slot still at -1 and
                // are not recorded.
                if (itemBean.isAddDev()) {
                    for (int index = 0; index < addIndex.length; index++) {
                        if (addIndex[index] == -1) {
                            addIndex[index] = i;
                            break;
                        }
                    }
                }

                if (itemBean.isDevPerch()) {
                    int order1 = itemBean.getOrder();
                    // Orders are read as 1-based here, so one is subtracted before the size check,
                    // e.g. order 1 is checked as position 0.
                    boolean isSmallCard = DeviceStatusUtil.isSmallCardPos(order1 - 1);
                    for (int j = i + 1; j < data.size(); j++) {
                        HomeItemBean t = data.get(j);
                        if (t == null) continue;
                        // If any recorded add entry sits at a place of the same size as this
                        // placeholder, the whole method returns, so later placeholders stay where
                        // they are; the check does not depend on j, so it fires on the first
                        // non-null later card.
                        for (int ai : addIndex) {
                            if (ai != -1) {
                                HomeItemBean aib = data.get(ai);
                                boolean smallCard = DeviceStatusUtil.isSmallCardPos(aib.getOrder() - 1);
                                if (smallCard == isSmallCard) {
                                    return;
                                }
                            }
                        }
                        // Only the first later common card of matching size is taken before the
                        // inner loop stops; the placeholder then sits at j, where the outer loop
                        // reaches it again and may move it further down.
                        if (t.isCommon()) {
                            int order2 = t.getOrder();
                            boolean isSmallCard2 = DeviceStatusUtil.isSmallCardPos(order2 - 1);
                            if (isSmallCard2 == isSmallCard) {
                                BHLog.d("BUGFIX_ORDER", "size:" + data.size() + "  swap:" + i + " <<< " + j + " <<< " + isSmallCard);
                                BHLog.d("BUGFIX_ORDER", "data(i):" + itemBean + " <<< data(j):" + t);
                                itemBean.setOrder(t.getOrder());
                                t.setOrder(order1);
                                Collections.swap(data, i, j);
                                break;
                            }
                        }
                    }

                }
            }
        }
    }


    public synchronized List<HomeItemBean> sortDeviceNew(long roomId, List<RoomDevice> devList) {
        // Builds the layout from the config rows, not from the order of devList: devList only
        // supplies the device objects, and a config row with no matching device is dropped. A null
        // or empty devList wipes the room's order rows and returns a new empty list; the method is
        // synchronized, so one instance computes one layout at a time.
        if (devList == null || devList.size() <= 0) {
            new DeviceSortBiz().deleteRoomDeviceSort(roomId);
            return new ArrayList<>();
        }
        DeviceSortBiz devBiz = new DeviceSortBiz();
        FolderBiz folderBiz = new FolderBiz();

        // ----------------------------- 设备配置(包含了全部开启设备和排序) ---------------------------------
        List<DeviceConfigEntity> devConfigList = devBiz.getRoomDevConfig();
        int configSize = devConfigList.size();
        // Cards with a stored order are split into small and big by the size of their stored
        // place; cards without a stored order wait in unOrderedList to be shared out later.
        List<HomeItemBean> smallDevList = new ArrayList<>();
        List<HomeItemBean> bigDevList = new ArrayList<>();
        List<HomeItemBean> unOrderedList = new ArrayList<>();

        // ----------------------------- 循环配置排除无排序数据 ---------------------------------
        for (int i = 0; i < configSize; i++) {
            DeviceConfigEntity configEntity = devConfigList.get(i);
            String uuid = configEntity.getDevice_uuid();
            // A config row without a uuid cannot match a device or a folder and is skipped.
            if (TextUtils.isEmpty(uuid)) {
                continue;
            }
            FolderBean folderBean = folderBiz.findFolderByDeviceUuid(uuid, roomId);
            // A device in a folder of this room is shown as that folder only when the folder holds
            // more than one device; with a single member it falls through and the device is shown
            // on its own.
            if (folderBean != null && folderBean.getRoomDeviceList().size() > 1) {
                // ----------------------------- 文件夹处理 ---------------------------------
                if (hasFolder(smallDevList, folderBean)
                        || hasFolder(bigDevList, folderBean)
                        || hasFolder(unOrderedList, folderBean)) {
                    // Every member uuid of the same folder reaches this point, so the folder is
                    // added once and later members are skipped by the hasFolder checks across all
                    // three lists.
                    continue;
                }
                HomeItemBean homeItemBean = new HomeItemBean();
                homeItemBean.setFolderBean(folderBean);
                // The folder's own row is looked up by folder id; when it is found, each member
                // takes its in-folder order from its own row, and the member list is re-sorted in
                // place by RoomDevice's natural ordering, which changes the FolderBean itself.
                RoomDeviceOrderEntity orderEntity = devBiz.findDeviceSort(folderBean.getFolderId(), roomId);
                if (orderEntity != null) {
                    List<RoomDevice> roomDeviceList = folderBean.getRoomDeviceList();
                    for (RoomDevice roomDeviceFolder : roomDeviceList) {
                        RoomDeviceOrderEntity deviceFolder = devBiz.findDeviceSort(folderBean.getFolderId(), roomId, roomDeviceFolder.getDevice_uuid());
                        if (deviceFolder != null){
                            roomDeviceFolder.setFolderOrder(deviceFolder.getOrder());
                        }
                    }
                    Collections.sort(folderBean.getRoomDeviceList());
                    int order = orderEntity.getOrder();
                    homeItemBean.setOrder(order);
                    // Stored orders are 1-based while isSmallCardPos takes a 0-based place, e.g.
                    // order 1 is checked as position 0.
                    if (DeviceStatusUtil.isSmallCardPos(order - 1)) {
                        smallDevList.add(homeItemBean);
                    } else {
                        bigDevList.add(homeItemBean);
                    }
                } else {
                    unOrderedList.add(homeItemBean);
                }
            } else {
                // ----------------------------- 设备处理 ---------------------------------
                HomeItemBean homeItemBean = new HomeItemBean();
                RoomDevice compareDev = new RoomDevice();
                compareDev.setDevice_uuid(uuid);
                // The probe carries only the uuid, so finding the device in devList relies on
                // RoomDevice.equals; a config row for a device absent from devList produces no
                // card.
                int index = devList.indexOf(compareDev);
                if (index != -1) {
                    RoomDevice compareDev1 = devList.get(index);
                    // A device that DeviceUtil.isFilter rejects gets no card at all, not even in
                    // the unordered list.
                    if (DeviceUtil.isFilter(compareDev1)) continue;
                    // These setters change the objects held in devList, so the caller's devices
                    // gain base attributes and the new flag too.
                    compareDev1.setBaseAttrBean(DeviceUtil.getBaseAttrBean(compareDev1));
                    compareDev1.setNew(MarshallDeviceUtil.isNewAdd(uuid));
                    homeItemBean.setRoomDevice(compareDev1);
                    RoomDeviceOrderEntity orderEntity = devBiz.findDeviceSort(uuid, roomId);
                    if (orderEntity != null) {
                        int order = orderEntity.getOrder();
                        homeItemBean.setOrder(order);
                        if (DeviceStatusUtil.isSmallCardPos(order - 1)) {
                            smallDevList.add(homeItemBean);
                        } else {
                            bigDevList.add(homeItemBean);
                        }
                    } else {
                        unOrderedList.add(homeItemBean);
                    }
                }
            }
        }

        // ----------------------------- 重制顺序 ---------------------------------
        Collections.sort(smallDevList);
        // Both size lists are put in HomeItemBean's natural ordering before unordered cards are
        // appended at their ends.
        Collections.sort(bigDevList);
        int smallSize = smallDevList.size();
        int bigSize = bigDevList.size();
        int unOrderSize = unOrderedList.size();
        if (unOrderSize > 0) {
            // Unordered cards first even out the shorter list, then the rest split in half with
            // any odd card going to big. For example, small 3, big 5 and unordered 4 give dif 2:
            // two cards go to small, the other two split one each, ending at 6 and 6. Equal sizes
            // take the else branch with dif 0 and simply split; if the unordered cards do not
            // exceed the gap, all of them go to the shorter list.
            int dif = Math.abs(smallSize - bigSize);
            if (smallSize > bigSize) {
                if (dif < unOrderSize) {
                    bigDevList.addAll(unOrderedList.subList(0, dif));
                    List<HomeItemBean> list = unOrderedList.subList(dif, unOrderSize);
                    int listSize = list.size();
                    int index = listSize / 2;
                    smallDevList.addAll(list.subList(0, index));
                    bigDevList.addAll(list.subList(index, listSize));
                } else {
                    bigDevList.addAll(unOrderedList);
                }
            } else {
                if (dif < unOrderSize) {
                    smallDevList.addAll(unOrderedList.subList(0, dif));
                    List<HomeItemBean> list = unOrderedList.subList(dif, unOrderSize);
                    int listSize = list.size();
                    int index = listSize / 2;
                    smallDevList.addAll(list.subList(0, index));
                    bigDevList.addAll(list.subList(index, listSize));
                } else {
                    smallDevList.addAll(unOrderedList);
                }
            }
            // Sizes are read again because the fill loop below uses them as its limits.
            smallSize = smallDevList.size();
            bigSize = bigDevList.size();
        }

        // ----------------------------- 按索引添加到list ---------------------------------
        int smallIndex = 0;
        int bigIndex = 0;
        // The layout gets twice as many places as the longer list; each place takes the next card
        // of its size, or a placeholder once that size has run out, e.g. small 6 and big 6 give 12
        // places.
        int length = Math.max(bigSize, smallSize) * 2;
        List<HomeItemBean> homeItemList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            if (DeviceStatusUtil.isSmallCardPos(i)) {
                if (smallIndex < smallSize) {
                    HomeItemBean device = smallDevList.get(smallIndex);
                    // Here a card's order becomes the 0-based place i, whereas the order rows
                    // above were read as 1-based; this method stores nothing except the clearing
                    // done on empty input.
                    device.setOrder(i);
                    homeItemList.add(device);
                    smallIndex++;
                } else {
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
                } else {
                    HomeItemBean emptyItem = new HomeItemBean();
                    emptyItem.setOrder(i);
                    emptyItem.setDevPerch(true);
                    homeItemList.add(emptyItem);
                }
            }
        }
        return homeItemList;
    }

    /**
     * 设备排序：重新设备排序,缓存删除,删除不存在设备的排序,文件夹降级
     */
    public List<HomeItemBean> sortDevice(long roomId, List<HomeItemBean> homeItemBeans) {
        // A null or empty input clears the room's order rows and returns a new empty list;
        // otherwise the passed list itself is cleared, refilled and returned.
        if (homeItemBeans == null || homeItemBeans.size() <= 0) {
            new DeviceSortBiz().deleteRoomDeviceSort(roomId);
            return new ArrayList<>();
        }
        // Gathers each device uuid present, including members of folders that have an order row,
        // so delCacheSort can tell which stored rows still have a device behind them; members of
        // folders without an order row are not gathered.
        List<String> allDevUuidList = new ArrayList<>();
        List<HomeItemBean> unOrderedHomeItemBeans = new ArrayList<>();
        List<HomeItemBean> orderedHomeItemBeans = new ArrayList<>();
        DeviceSortBiz biz = new DeviceSortBiz();
        for (HomeItemBean homeItemBean : homeItemBeans) {
            RoomDevice roomDevice = homeItemBean.getRoomDevice();
            FolderBean folderBean = homeItemBean.getFolderBean();
            if (roomDevice != null) {

                allDevUuidList.add(roomDevice.getDevice_uuid());

                // 单设备 && 有排序
                RoomDeviceOrderEntity deviceSortEntity = biz.findDeviceSort(roomDevice.getDevice_uuid(), roomId);
                // A single device keeps its stored order; without a row it is queued to receive a
                // new order after the ordered cards.
                if (deviceSortEntity != null) {
                    homeItemBean.setOrder(deviceSortEntity.getOrder());
                    orderedHomeItemBeans.add(homeItemBean);
                } else {
                    unOrderedHomeItemBeans.add(homeItemBean);
                }
            } else if (folderBean != null) {

                // 文件夹 && 有排序
                RoomDeviceOrderEntity deviceSortEntity = biz.findDeviceSort(folderBean.getFolderId(), roomId);
                if (deviceSortEntity != null) {
                    // As in sortDeviceNew, members take their in-folder order from their own rows
                    // and the folder's list is re-sorted in place.
                    List<RoomDevice> roomDeviceList = folderBean.getRoomDeviceList();
                    for (RoomDevice roomDeviceFolder : roomDeviceList) {

                        allDevUuidList.add(roomDeviceFolder.getDevice_uuid());

                        RoomDeviceOrderEntity deviceFolder = biz.findDeviceSort(folderBean.getFolderId(), roomId, roomDeviceFolder.getDevice_uuid());
                        if (deviceFolder != null){
                            roomDeviceFolder.setFolderOrder(deviceFolder.getOrder());
                        }
                    }
                    Collections.sort(folderBean.getRoomDeviceList());
                    homeItemBean.setOrder(deviceSortEntity.getOrder());
                    orderedHomeItemBeans.add(homeItemBean);
                } else {
                    unOrderedHomeItemBeans.add(homeItemBean);
                }
            }
        }

        // 删除有排序无存在设备
        delCacheSort(allDevUuidList, roomId);

        // 重新设备排序
        Collections.sort(orderedHomeItemBeans);
        int order = 1;
        if (orderedHomeItemBeans.size() > 0) {
            // New orders continue after the last card once sorted, e.g. if it holds order 5 the
            // unordered cards get 6, 7 and so on; with nothing stored they start at 1.
            order = orderedHomeItemBeans.get(orderedHomeItemBeans.size() - 1).getOrder() + 1;
        }
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        for (HomeItemBean unOrderedItem : unOrderedHomeItemBeans) {
            RoomDevice roomDevice = unOrderedItem.getRoomDevice();
            FolderBean folderBean = unOrderedItem.getFolderBean();
            // Each unordered card gets a row at once, so the next call finds it ordered; a
            // folder's row holds its folder id but no uuid, while a device row keeps folder id 0.
            unOrderedItem.setOrder(order);
            RoomDeviceOrderEntity deviceSortEntity = new RoomDeviceOrderEntity();
            deviceSortEntity.setOrder(order);
            deviceSortEntity.setFolderId(0L);
            deviceSortEntity.setFamily_id(familyId);
            deviceSortEntity.setRoom_id(roomId);
            if (roomDevice != null) {
                deviceSortEntity.setDevice_uuid(roomDevice.getDevice_uuid());
                deviceSortEntity.setCategory_id(roomDevice.getDevice_category_id());
                deviceSortEntity.setGroup_tag_id(roomDevice.getGroup_tag_id());
            } else if (folderBean != null) {
                deviceSortEntity.setFolderId(folderBean.getFolderId());
            }
            biz.insertDeviceSort(deviceSortEntity);
            orderedHomeItemBeans.add(unOrderedItem);
            order++;
        }

        // The caller's list is replaced in place: ordered cards first, then the newly ordered
        // ones.
        homeItemBeans.clear();
        homeItemBeans.addAll(orderedHomeItemBeans);

        for (int i = 0; i < homeItemBeans.size(); i++) {
            HomeItemBean homeItemBean = homeItemBeans.get(i);
            FolderBean folderBean = homeItemBean.getFolderBean();
            // When a single device is still listed in a folder of this room, that whole folder is
            // deleted; only the first matching folder is removed.
            if (folderBean == null) {
                // 单设备仍记录在文件夹中时删除该文件夹
                FolderBiz folderBiz = new FolderBiz();
                List<FolderEntity> all = folderBiz.getAllByRoomID(roomId);
                for (FolderEntity folderEntity : all) {
                    if (folderEntity.getDeviceUuids().contains(homeItemBean.getRoomDevice().getDevice_uuid())) {
                        folderBiz.deleteFolder(folderEntity.getFolderId());
                        break;
                    }
                }
            } else {

                // ------------------------首页的文件夹降级，即文件夹只有一个设备了 ----------------------------------
                List<RoomDevice> folderRoomDeviceList = folderBean.getRoomDeviceList();
                // Members whose room id differs from this room are removed, with the folder saved
                // again after each removal; a folder left with exactly one member becomes that
                // device on the card, with an empty FolderBean, and its folder row is deleted.
                if (folderRoomDeviceList != null) {
                    Iterator<RoomDevice> deviceIterator = folderRoomDeviceList.iterator();
                    while (deviceIterator.hasNext()) {
                        RoomDevice roomDevice = deviceIterator.next();
                        if (roomDevice.getRoom_id() != roomId){
                            deviceIterator.remove();
                            new FolderBiz().insertOrReplace(folderBean);
                        }
                    }
                    if (folderRoomDeviceList.size() == 1) {
                        homeItemBean.setFolderBean(new FolderBean());
                        homeItemBean.setRoomDevice(folderRoomDeviceList.get(0));
                        new FolderBiz().deleteFolder(folderBean.getFolderId());
                    }
                }
            }
        }

        // 设备占个位
        List<RoomDeviceOrderEntity> deviceSortList = biz.findRoomDevPerchSortList(roomId);
        // Placeholder rows go back in at their 1-based order, e.g. order 3 at index 2; an index
        // equal to the size appends at the end, and orders below 1 or beyond that are ignored.
        // Each insert shifts the later cards, so the result depends on the order the rows come
        // back in.
        for (RoomDeviceOrderEntity orderEntity : deviceSortList) {
            int index = orderEntity.getOrder() - 1;
            if (index >= 0 && index <= homeItemBeans.size()) {
                HomeItemBean perchItem = new HomeItemBean();
                perchItem.setDevPerch(true);
                perchItem.setOrder(orderEntity.getOrder());
                homeItemBeans.add(index, perchItem);
            }
        }
        return homeItemBeans;
    }

    /**
     * Deletes this room's order rows whose uuid matches no current device, while rows whose uuid
     * contains dev_perch_uuid_ or folder_uuid_ are kept; each delete uses the uuid overload.
     */
    private void delCacheSort(List<String> allDevUuidList, long roomId) {
        DeviceSortBiz biz = new DeviceSortBiz();
        List<RoomDeviceOrderEntity> allDeviceSort = biz.findRoomDeviceSort(roomId);
        for (RoomDeviceOrderEntity sortEntity : allDeviceSort) {
            if (!sortEntity.getDevice_uuid().contains("dev_perch_uuid_") && !allDevUuidList.contains(sortEntity.getDevice_uuid()) && !sortEntity.getDevice_uuid().contains("folder_uuid_")) {
                biz.deleteRoomDeviceSort(sortEntity.getDevice_uuid());
            }
        }

        // -------删除文件夹中不存在的设备 -------
        boolean isUpdateDeviceOrder = false;
        FolderBiz folderBiz = new FolderBiz();
        List<FolderEntity> folderEntityList = folderBiz.getAllByRoomID(roomId);
        // Any folder member not among the current devices is removed from folders by its uuid; one
        // removal is enough to trigger a single saveDeviceOrder call afterwards, whose callback
        // only logs the outcome.
        for (FolderEntity folderEntity : folderEntityList) {
            List<String> deviceUuids = folderEntity.getDeviceUuids();
            for (String uuid : deviceUuids) {
                if (!allDevUuidList.contains(uuid)) {
                    new FolderBiz().deleteDevice(uuid);
                    isUpdateDeviceOrder = true;
                }
            }
        }
        if (isUpdateDeviceOrder) {
            DeviceSortManager.getInstance().saveDeviceOrder(new DeviceSortManager.AsyncCallback<String>() {
                @Override
                public void onResult(boolean success, String msg, String response) {
                    BHLog.e(TAG, "uploadDeviceList onResult:" + msg + success);
                }
            }, false);
        }
    }

    /**
     * 缓存household下的设备数据
     */
    public void saveCache(final List<HomeItemBean> homeItemBeanList, final long roomId) {
        // The list is held by reference and serialised with Gson when the worker task runs, then
        // stored in the file_name_room_device_list_cache preferences, where apply writes in the
        // background.
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                long mUserId = UserModel.getInstance().getLastUserId();
                long householdId = FamilyModel.getInstance().getLastFamilyId(mUserId);
                String jsonStr = new Gson().toJson(homeItemBeanList);
                String filename = "file_name_room_device_list_cache";
                // The key is the numeric sum of household, user and room ids written as a string,
                // e.g. 10, 20 and 3 give "33".
                String key = String.valueOf(householdId + mUserId + roomId);
                SharedPreferences.Editor editor = SPUtils.getSp(filename).edit();
                editor.putString(key, jsonStr);
                editor.apply();
            }
        });
    }

    private boolean hasFolder(List<HomeItemBean> homeItemBeans, FolderBean folderBean) {
        boolean hasFolder = false;
        for (HomeItemBean homeItemBean : homeItemBeans) {
            FolderBean currFolder = homeItemBean.getFolderBean();
            // The candidate folder is the receiver of equals, so entries without a folder pass
            // null to FolderBean.equals.
            if (folderBean.equals(currFolder)) {
                hasFolder = true;
                break;
            }
        }
        return hasFolder;
    }

    /**
     * 清空设备页设备缓存数据
     */
    public void delCache(final long roomId) {
        ThreadManager.getInstance().postWorkTask(new Runnable() {
            @Override
            public void run() {
                long mUserId = UserModel.getInstance().getLastUserId();
                long householdId = FamilyModel.getInstance().getLastFamilyId(mUserId);
                // Writes an empty string under the same summed key that saveCache uses, so the key
                // stays in the preferences file with no list.
                SPUtils.put("file_name_room_device_list_cache",String.valueOf(householdId + mUserId + roomId), "");
            }
        });
    }
}
