/*
 * Keeps folders of devices in the local database, each row holding a folder id, name, family id,
 * room id and a list of device uuids. Lookups and deletes are scoped to the family chosen from the
 * last user, except deleteDevice, which uses the current family; room id 0 marks folders at family
 * level rather than in a room. FolderBean carries RoomDevice objects while FolderEntity stores
 * only uuids, so the two transfer methods convert between them, resolving uuids against
 * DeviceManager's current device lists. Three of the uuid lookups pass through checkValidate,
 * which deletes folders holding fewer than two uuids, so a read can also remove rows.
 */
package cn.alrebex.it.hdhome.service;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.FolderEntity;
import cn.alrebex.it.hddatabase.greendao.FolderEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.FolderAction;
import cn.alrebex.it.hdhome.base.network.model.entity.family.FamilyBean;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method except deleteAll and the two transfer methods is synchronized on this
 * instance; Java monitors are reentrant, so calls between them, such as to findFolder or
 * deleteFolder, do not block.
 */
public class FolderBiz {

    public synchronized void insertOrReplace(FolderBean folderBean) {
        FolderAction action = new FolderAction();
        // The bean's devices are reduced to their uuids on conversion, and null devices are
        // skipped.
        action.insertOrReplace(transferFolderBean2Entity(folderBean));
    }

    /**
     * 插入folder，先删除同ID的旧数据
     *
     */
    public synchronized void insertFolder(FolderEntity folderEntity) {
        FolderAction action = new FolderAction();
        // Every row of the current family with this folder id is removed first, so duplicates
        // collapse into the single row inserted next.
        List<FolderEntity> oldList = findFolder(folderEntity.getFolderId());
        if (oldList != null && oldList.size() > 0) {
            action.deleteInTx(oldList);
        }
        action.insertOrReplace(folderEntity);
    }

    /**
     * 查询文件夹
     *
     */
    public synchronized List<FolderEntity> findFolder(long folderId) {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        // May return several rows when the same folder id was stored more than once, and
        // insertFolder relies on getting all of them.
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyId).eq(FolderEntityDao.Properties.FolderId, folderId).queryAnd();
        return folderEntityList;
    }

    /**
     * 更新folder
     *
     */
    public synchronized void updateFolder(FolderBean folderBean) {
        FolderAction action = new FolderAction();
        action.update(transferFolderBean2Entity(folderBean));
    }

    /**
     * 根据device uuid 查询文件夹
     */
    public synchronized FolderBean findFolderByDeviceUuid(String deviceUuid) {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyId).queryAnd();
        // Scans the family's folders in every room, and the first valid folder that lists the uuid
        // wins.
        for (FolderEntity entity : folderEntityList) {
            // checkValidate may delete the folder here, so this read can change the database.
            if (!checkValidate(entity)) {
                continue;
            }
            List<String> uuids = entity.getDeviceUuids();
            for (String uuid : uuids) {
                // deviceUuid must be non-null, since equals is called on it.
                if (deviceUuid.equals(uuid)) {
                    // The bean lists only devices still present in DeviceManager and not filtered,
                    // so it can hold fewer devices than the stored uuids.
                    return transferFolderEntity2Bean(entity);
                }
            }
        }
        return null;
    }

    /**
     * 按照设备uuid查询家设备文件夹
     *
     */
    public synchronized FolderBean findHomeFolderByDeviceUuid(String deviceUuid) {
        // Room id 0 holds family-level folders, the same value getHomeAll queries.
        return findFolderByDeviceUuid(deviceUuid, 0);
    }

    /**
     * 根据设备uuid和roomId查询文件夹
     */
    public synchronized FolderBean findFolderByDeviceUuid(String deviceUuid, long roomId) {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        // Unlike the one-argument overload, this scans only folders stored under the given room
        // id.
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyId).eq(FolderEntityDao.Properties.RoomId, roomId).queryAnd();
        for (FolderEntity entity : folderEntityList) {
            if (!checkValidate(entity)) {
                continue;
            }
            List<String> uuids = entity.getDeviceUuids();
            for (String uuid : uuids) {
                if (deviceUuid.equals(uuid)) {
                    return transferFolderEntity2Bean(entity);
                }
            }
        }
        return null;
    }

    /**
     * 查询设备uuid 所在roomId 的文件夹
     */
    public synchronized List<FolderEntity> findFolderEntityList(String deviceUuid, long roomId) {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyId).eq(FolderEntityDao.Properties.RoomId, roomId).queryAnd();
        List<FolderEntity> existFolderList = new ArrayList<>();
        if (folderEntityList != null) {
            for (FolderEntity folderEntity : folderEntityList) {
                // No checkValidate here, so folders with fewer than two uuids are neither skipped
                // nor deleted; a folder matches when its uuid list contains deviceUuid.
                if (folderEntity.getDeviceUuids().contains(deviceUuid)) {
                    existFolderList.add(folderEntity);
                }
            }
        }
        // An empty list, never null, when nothing matches.
        return existFolderList;
    }

    /**
     * 根据uuid查询folder
     *
     */
    public synchronized FolderEntity findFolderEntityByDeviceUuid(String deviceUuid) {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyId).queryAnd();
        for (FolderEntity entity : folderEntityList) {
            if (!checkValidate(entity)) {
                continue;
            }
            List<String> uuids = entity.getDeviceUuids();
            for (String uuid : uuids) {
                if (deviceUuid.equals(uuid)) {
                    // Returns the stored entity itself, with its full uuid list, rather than a
                    // filtered bean.
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * 删除文件夹（组）
     *
     */
    public synchronized void deleteFolder(long folderId) {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        List<FolderEntity> folderEntities = action.eq(FolderEntityDao.Properties.FamilyId, familyId).eq(FolderEntityDao.Properties.FolderId, folderId).queryAnd();
        // Removes every row with this folder id in the current family in one transaction.
        action.deleteInTx(folderEntities);
    }

    /**
     * 根据folderID获取组
     *
     */
    public synchronized FolderEntity getFolder(long folderId) {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyId).eq(FolderEntityDao.Properties.FolderId, folderId).queryAnd();
        // First row or null.
        return folderEntityList != null && folderEntityList.size() > 0 ? folderEntityList.get(0) : null;
    }

    /**
     * 获取当前家下所有的文件夹信息
     */
    public synchronized List<FolderEntity> getAll() {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyId).queryAnd();
        return folderEntityList;
    }

    /**
     * 获取当前家下某个房间的所有文件夹信息
     */
    public synchronized List<FolderEntity> getAllByRoomID(long roomID) {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyId).eq(FolderEntityDao.Properties.RoomId, roomID).queryAnd();
        return folderEntityList;
    }

    /**
     * 获取当前家下所有家设备的文件夹信息
     */
    public synchronized List<FolderEntity> getHomeAll() {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        // Same query as getAllByRoomID(0).
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyId).eq(FolderEntityDao.Properties.RoomId, 0).queryAnd();
        return folderEntityList;
    }

    /**
     * 当删除设备时，处理文件夹内的数据
     *
     * @param deviceUuid 要删除设备的uuid
     */
    public synchronized void deleteDevice(String deviceUuid) {
        FolderAction action = new FolderAction();
        //这里查找当前家下面的
        FamilyBean familyBean = FamilyModel.getInstance().getCurrentFamily();

        // Scoped by the current family bean rather than by the last-user lookup that the other
        // methods use.
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyBean.getFamily_id()).queryAnd();
        String shouldDelUuid = null;
        FolderEntity shouldDelEntity = null;
        if (folderEntityList != null && folderEntityList.size() > 0) {
            for (FolderEntity entity : folderEntityList) {
                List<String> uuids = entity.getDeviceUuids();
                // A folder with fewer than two uuids is deleted and the scan goes on to the next
                // folder.
                if (uuids == null || uuids.size() <= 1) {
                    // 这里应该不会出现的，如果文件夹没有设备列表，则不显示这个文件夹
                    deleteFolder(entity.getFolderId());
                    continue;
                }
                // Records the first folder, in query order, that lists the uuid, and only that
                // folder is updated even if others also list it.
                for (String dbUuid : uuids) {
                    if (deviceUuid.equals(dbUuid)) {
                        shouldDelUuid = dbUuid;
                        shouldDelEntity = entity;
                        break;
                    }
                }
                // Leaves the outer loop once a folder is found; folders scanned before it that had
                // fewer than two uuids were already deleted.
                if (shouldDelEntity != null) {
                    break;
                }
            }
            // 从文件夹信息中删除该设备
            if (shouldDelEntity != null && !TextUtils.isEmpty(shouldDelUuid)) {
                // Works on a copy of the uuid list, then saves the whole entity back.
                List<String> newUUids = new ArrayList<>();
                newUUids.addAll(shouldDelEntity.getDeviceUuids());
                // remove(Object) drops only the first equal uuid; uuids [a, b] minus a becomes
                // [b], and that one-uuid folder stays stored until a later checkValidate call
                // deletes it.
                newUUids.remove(shouldDelUuid);
                shouldDelEntity.setDeviceUuids(newUUids);
                action.insertOrReplace(shouldDelEntity);
            }
        }
    }

    /**
     * 数据类型转换
     *
     * @param bean 原始类型
     */
    public FolderEntity transferFolderBean2Entity(FolderBean bean) {
        FolderEntity entity = new FolderEntity();
        entity.setFolderId(bean.getFolderId());
        entity.setFolderName(bean.getFolderName());
        // Null devices are skipped, so a bean with [d1, null, d2] stores two uuids.
        entity.setDeviceUuids(getDeviceUuids(bean.getRoomDeviceList()));
        entity.setFamilyId(bean.getFamilyId());
        entity.setRoomId(bean.getRoomId());

        return entity;
    }

    /**
     * 转换类型，实体类型转逻辑类型
     */
    public FolderBean transferFolderEntity2Bean(FolderEntity entity) {
        FolderBean bean = new FolderBean();
        bean.setFolderName(entity.getFolderName());
        bean.setFolderId(entity.getFolderId());
        // Devices are rebuilt from DeviceManager's current lists, since the entity stores only
        // uuids.
        bean.setRoomDeviceList(getRoomDeviceList(entity));
        bean.setFamilyId(entity.getFamilyId());
        bean.setRoomId(entity.getRoomId());

        return bean;
    }

    /**
     * 根据文件夹实体数据返回其中未被过滤的设备列表
     *
     */
    private List<RoomDevice> getRoomDeviceList(FolderEntity entity) {
        List<RoomDevice> currentRoomDeviceList = null;

        // Room id 0 reads the whole family's devices, and any other id reads just that room's
        // devices.
        if (entity.getRoomId() != 0) {
            currentRoomDeviceList = new DeviceManager().getDevicesByRoom(entity.getRoomId());
        } else {
            currentRoomDeviceList = new DeviceManager().getDevicesByFamily();
        }
        // 过滤非数据库uuid
        List<RoomDevice> deviceList = new ArrayList<>();

        List<String> uuidList = entity.getDeviceUuids();
        // Output follows the stored uuid order, and a uuid with no current device, or whose device
        // DeviceUtil.isFilter rejects, is dropped; stored [a, b, c] with b gone gives [a, c].
        for (String uuid : uuidList) {
            for (RoomDevice roomDevice : currentRoomDeviceList) {
                if (uuid.equals(roomDevice.getDevice_uuid()) && !DeviceUtil.isFilter(roomDevice)) {
                    deviceList.add(roomDevice);
                    break;
                }
            }
        }
        return deviceList;
    }

    /**
     * 筛选出 uuid 的集合，跳过空设备
     *
     * @param roomDeviceList 原始数据
     */
    private List<String> getDeviceUuids(List<RoomDevice> roomDeviceList) {
        List<String> deviceUuids = new ArrayList<>();
        for (RoomDevice roomDevice : roomDeviceList) {
            if (roomDevice != null) {
                deviceUuids.add(roomDevice.getDevice_uuid());
            }
        }
        return deviceUuids;
    }

    private boolean checkValidate(FolderEntity entity) {
        List<String> uuids = entity.getDeviceUuids();
        // Fewer than two uuids counts as invalid: every row with this folder id in the current
        // family is deleted and the caller skips the folder.
        if (uuids == null || uuids.size() <= 1) {
            // 这里应该不会出现的，如果文件夹没有设备列表，则不显示这个文件夹
            deleteFolder(entity.getFolderId());
            return false;
        }
        return true;
    }

    /**
     * Clears every folder row of the current family in one transaction.
     */
    public void deleteAll() {
        FolderAction action = new FolderAction();
        long userId = UserModel.getInstance().getLastUserId();
        long familyId = FamilyModel.getInstance().getLastFamilyId(userId);
        List<FolderEntity> folderEntityList = action.eq(FolderEntityDao.Properties.FamilyId, familyId).queryAnd();
        action.deleteInTx(folderEntityList);
    }
}
