/*
 * Every lookup and delete except deleteAllDeviceConfig filters on the family id, which getFamilyId
 * resolves at call time from the last user. Finders chain eq filters on a table action and call
 * queryAnd. The first helper turns the result into one row or null, notNull turns a null result
 * into an empty list, and sorted sorts by the entities' natural order. A folder's own row is found
 * by appending its id to the folder prefix, and a lone device by folder id 0.
 */
package cn.alrebex.it.hdhome.service;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.DeviceConfigEntity;
import cn.alrebex.it.hddatabase.greendao.DeviceConfigEntityDao;
import cn.alrebex.it.hddatabase.greendao.HomeDeviceOrderEntity;
import cn.alrebex.it.hddatabase.greendao.HomeDeviceOrderEntityDao;
import cn.alrebex.it.hddatabase.greendao.RoomDeviceOrderEntity;
import cn.alrebex.it.hddatabase.greendao.RoomDeviceOrderEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.DeviceConfigEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.HomeDeviceOrderEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.RoomDeviceOrderEntityAction;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.scene.bean.DeviceConfigBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设备排序和设备配置的本地存储，按当前家庭读写。
 * 排序表中：folderId为0的行是单个设备；文件夹自己占一行，uuid为"folder_uuid_"加文件夹id；
 * 文件夹内的设备行带上所属文件夹id；"dev_perch_uuid_"开头的行是占位。
 * 首页（常用设备）的排序在HomeDeviceOrderEntity，房间内的排序在RoomDeviceOrderEntity。
 */
public class DeviceSortBiz {

    /**
     * Both folder finders append the folder id to this prefix, so changing it leaves rows stored
     * under the old uuids unmatched.
     */
    private static final String FOLDER_UUID_PREFIX = "folder_uuid_";
    /**
     * Only findRoomDevPerchSortList tests for this prefix, using startsWith on the stored uuid.
     */
    private static final String PERCH_UUID_PREFIX = "dev_perch_uuid_";

    private HomeDeviceOrderEntityAction homeAction = new HomeDeviceOrderEntityAction();
    private RoomDeviceOrderEntityAction roomAction = new RoomDeviceOrderEntityAction();
    private DeviceConfigEntityAction configAction = new DeviceConfigEntityAction();

    // ----------------------------- 首页排序 -----------------------------

    public void insertDeviceSort(HomeDeviceOrderEntity entity) {
        // Stored as given, without filling the family id, so a row without the current family id
        // is never found by the family-scoped lookups.
        homeAction.insertOrReplace(entity);
    }

    /** 当前家庭首页的全部排序行，按order升序 */
    public List<HomeDeviceOrderEntity> getHomeDeviceSort() {
        List<HomeDeviceOrderEntity> list = homeAction.eq(HomeDeviceOrderEntityDao.Properties.Family_id, getFamilyId()).queryAnd();
        return sorted(list);
    }

    /** 单个设备（不在文件夹内）的首页排序行 */
    public HomeDeviceOrderEntity findHomeDeviceSort(String uuid) {
        // Folder id 0 marks a device outside any folder, so a device inside a folder is not found
        // here. If several rows match, only the first returned is used.
        return first(homeAction.eq(HomeDeviceOrderEntityDao.Properties.Family_id, getFamilyId())
                .eq(HomeDeviceOrderEntityDao.Properties.FolderId, 0L)
                .eq(HomeDeviceOrderEntityDao.Properties.Device_uuid, uuid).queryAnd());
    }

    /** 文件夹自己在首页的排序行 */
    public HomeDeviceOrderEntity findHomeDeviceSort(long folderId) {
        // Example: folderId 7 finds the row with uuid "folder_uuid_7" whose folder id is also 7,
        // so a folder's own row carries its own id.
        return findHomeDeviceSort(folderId, FOLDER_UUID_PREFIX + folderId);
    }

    /** 文件夹内某个设备的首页排序行 */
    public HomeDeviceOrderEntity findHomeDeviceSort(long folderId, String uuid) {
        return first(homeAction.eq(HomeDeviceOrderEntityDao.Properties.Family_id, getFamilyId())
                .eq(HomeDeviceOrderEntityDao.Properties.FolderId, folderId)
                .eq(HomeDeviceOrderEntityDao.Properties.Device_uuid, uuid).queryAnd());
    }

    public void deleteHomeDeviceSort() {
        homeAction.deleteInTx(homeAction.eq(HomeDeviceOrderEntityDao.Properties.Family_id, getFamilyId()).queryAnd());
    }

    public void deleteHomeDeviceSort(String uuid) {
        // Matches on uuid alone, so a device's rows inside and outside folders are all removed. A
        // folder uuid removes only the folder's own row, not its members.
        homeAction.deleteInTx(homeAction.eq(HomeDeviceOrderEntityDao.Properties.Family_id, getFamilyId())
                .eq(HomeDeviceOrderEntityDao.Properties.Device_uuid, uuid).queryAnd());
    }

    // ----------------------------- 房间排序 -----------------------------

    public void insertDeviceSort(RoomDeviceOrderEntity entity) {
        // As on the home table, the row is stored as given, including its family and room ids.
        roomAction.insertOrReplace(entity);
    }

    /** 当前家庭全部房间的排序行 */
    public List<RoomDeviceOrderEntity> getAllRoomDeviceSort() {
        // Rows of all rooms come back in one list, sorted by the entities' natural order.
        return sorted(roomAction.eq(RoomDeviceOrderEntityDao.Properties.Family_id, getFamilyId()).queryAnd());
    }

    /** 一个房间的全部排序行，按order升序 */
    public List<RoomDeviceOrderEntity> findRoomDeviceSort(long roomId) {
        return sorted(roomAction.eq(RoomDeviceOrderEntityDao.Properties.Family_id, getFamilyId())
                .eq(RoomDeviceOrderEntityDao.Properties.Room_id, roomId).queryAnd());
    }

    /** 一个房间的占位行，按order升序 */
    public List<RoomDeviceOrderEntity> findRoomDevPerchSortList(long roomId) {
        List<RoomDeviceOrderEntity> result = new ArrayList<>();
        for (RoomDeviceOrderEntity entity : findRoomDeviceSort(roomId)) {
            // A null uuid is skipped instead of reaching startsWith, and the kept rows stay in
            // findRoomDeviceSort's order.
            if (entity.getDevice_uuid() != null && entity.getDevice_uuid().startsWith(PERCH_UUID_PREFIX)) {
                result.add(entity);
            }
        }
        return result;
    }

    /** 单个设备（不在文件夹内）在房间内的排序行 */
    public RoomDeviceOrderEntity findDeviceSort(String uuid, long roomId) {
        // Delegates with folder id 0. The arguments here are (uuid, roomId), while the
        // three-argument form takes (folderId, roomId, uuid).
        return findDeviceSort(0L, roomId, uuid);
    }

    /** 文件夹自己在房间内的排序行 */
    public RoomDeviceOrderEntity findDeviceSort(long folderId, long roomId) {
        // The overload is picked by type: a long first argument selects this one and a String
        // selects the lone-device one. Example: (3, 9) finds uuid "folder_uuid_3" in room 9.
        return findDeviceSort(folderId, roomId, FOLDER_UUID_PREFIX + folderId);
    }

    /** 文件夹内某个设备在房间内的排序行 */
    public RoomDeviceOrderEntity findDeviceSort(long folderId, long roomId, String uuid) {
        // All four filters must match; if duplicates exist, the first row returned wins.
        return first(roomAction.eq(RoomDeviceOrderEntityDao.Properties.Family_id, getFamilyId())
                .eq(RoomDeviceOrderEntityDao.Properties.Room_id, roomId)
                .eq(RoomDeviceOrderEntityDao.Properties.FolderId, folderId)
                .eq(RoomDeviceOrderEntityDao.Properties.Device_uuid, uuid).queryAnd());
    }

    public void deleteAllRoomDeviceSort() {
        roomAction.deleteInTx(roomAction.eq(RoomDeviceOrderEntityDao.Properties.Family_id, getFamilyId()).queryAnd());
    }

    public void deleteRoomDeviceSort(long roomId) {
        // Removes every kind of row for the room, including folder and placeholder rows.
        roomAction.deleteInTx(roomAction.eq(RoomDeviceOrderEntityDao.Properties.Family_id, getFamilyId())
                .eq(RoomDeviceOrderEntityDao.Properties.Room_id, roomId).queryAnd());
    }

    public void deleteRoomDeviceSort(String uuid) {
        // Matches the uuid in every room of the current family and ignores the folder id.
        roomAction.deleteInTx(roomAction.eq(RoomDeviceOrderEntityDao.Properties.Family_id, getFamilyId())
                .eq(RoomDeviceOrderEntityDao.Properties.Device_uuid, uuid).queryAnd());
    }

    // ----------------------------- 设备配置 -----------------------------

    public DeviceConfigEntity findDeviceConfig(String uuid) {
        return first(configAction.eq(DeviceConfigEntityDao.Properties.Family_id, getFamilyId())
                .eq(DeviceConfigEntityDao.Properties.Device_uuid, uuid).queryAnd());
    }

    public void insertDeviceConfig(DeviceConfigEntity entity) {
        configAction.insertOrReplace(entity);
    }

    /** 用云端的配置替换当前家庭的本地配置 */
    public void insertDeviceConfigList(List<DeviceConfigBean> list) {
        // Read once, so the delete and every inserted row use the same family.
        long familyId = getFamilyId();
        // The delete runs before the null check, so a null or empty list clears the family's
        // config and inserts nothing.
        configAction.deleteInTx(configAction.eq(DeviceConfigEntityDao.Properties.Family_id, familyId).queryAnd());
        if (list == null) {
            return;
        }
        List<DeviceConfigEntity> entities = new ArrayList<>();
        for (DeviceConfigBean bean : list) {
            // Beans without a uuid are dropped; for example, three beans where one has an empty
            // uuid store two rows.
            if (TextUtils.isEmpty(bean.getDevice_uuid())) {
                continue;
            }
            DeviceConfigEntity entity = new DeviceConfigEntity();
            entity.setFamily_id(familyId);
            entity.setDevice_uuid(bean.getDevice_uuid());
            // Copied as the bean holds them. getHomeDevConfig and getRoomDevConfig later select
            // only the value 1.
            entity.setIs_common(bean.getIs_common());
            entity.setIs_visible(bean.getIs_visible());
            entities.add(entity);
        }
        configAction.insertOrReplaceInTx(entities);
    }

    public List<DeviceConfigEntity> getAllDeviceConfig() {
        return notNull(configAction.eq(DeviceConfigEntityDao.Properties.Family_id, getFamilyId()).queryAnd());
    }

    /** 常用设备的配置 */
    public List<DeviceConfigEntity> getHomeDevConfig() {
        // Only 1 counts as common; 0 or any other value is left out.
        return notNull(configAction.eq(DeviceConfigEntityDao.Properties.Family_id, getFamilyId())
                .eq(DeviceConfigEntityDao.Properties.Is_common, 1).queryAnd());
    }

    /** 在房间内显示的设备的配置 */
    public List<DeviceConfigEntity> getRoomDevConfig() {
        return notNull(configAction.eq(DeviceConfigEntityDao.Properties.Family_id, getFamilyId())
                .eq(DeviceConfigEntityDao.Properties.Is_visible, 1).queryAnd());
    }

    public void updateCommonConfig(String uuid, boolean isCommon) {
        // Only an existing config is changed. For an unknown uuid nothing is created.
        DeviceConfigEntity entity = findDeviceConfig(uuid);
        if (entity != null) {
            // true stores 1 and false stores 0, matching the value the Is_common filter selects.
            entity.setIs_common(isCommon ? 1 : 0);
            configAction.insertOrReplace(entity);
        }
    }

    public void updateVisibleConfig(String uuid, boolean isVisible) {
        DeviceConfigEntity entity = findDeviceConfig(uuid);
        if (entity != null) {
            entity.setIs_visible(isVisible ? 1 : 0);
            configAction.insertOrReplace(entity);
        }
    }

    public void deleteAllDeviceConfig(long familyId) {
        // Takes the family id from the caller, so it can clear a family other than the current
        // one.
        configAction.deleteInTx(configAction.eq(DeviceConfigEntityDao.Properties.Family_id, familyId).queryAnd());
    }

    /**
     * Resolved again on every call, so a user or family switch changes later results.
     */
    public long getFamilyId() {
        long userId = UserModel.getInstance().getLastUserId();
        return FamilyModel.getInstance().getLastFamilyId(userId);
    }

    private static <T> T first(List<T> list) {
        return (list != null && list.size() > 0) ? list.get(0) : null;
    }

    private static <T> List<T> notNull(List<T> list) {
        // A non-null list is returned as is, so sorted() sorts the query's own list in place.
        return list == null ? new ArrayList<T>() : list;
    }

    private static <T extends Comparable<? super T>> List<T> sorted(List<T> list) {
        List<T> result = notNull(list);
        // Needs a mutable list. Collections.sort is stable, so equal elements keep their query
        // order.
        Collections.sort(result);
        return result;
    }
}
