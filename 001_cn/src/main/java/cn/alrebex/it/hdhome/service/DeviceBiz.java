/*
 * Keeps the local device table, reached through the user DAO session from GreendaoFactory, in step
 * with RoomDevice beans, and reads devices back by family, room, category, product, uuid or id.
 * Writes turn a bean into a DeviceEntity with transferDeviceB2E and then call insertOrReplace or
 * update, while reads query the DAO and turn rows back into beans with transferDeviceE2B. Methods
 * that reach the database do nothing and return null or false when the session is null. The list
 * sync writes every incoming device and then deletes stored devices missing from it, which also
 * removes their folder relations through FolderBiz. The int flags at the end are the values stored
 * in the common and visible columns.
 */
package cn.alrebex.it.hdhome.service;

import cn.alrebex.it.hddatabase.greendao.DeviceEntity;
import cn.alrebex.it.hddatabase.greendao.DeviceEntityDao;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hdhome.entity.device.MoveDeviceBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.windowcurtain.WindowCurtainAttrBean;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdhome.protocol.response.device.ReportDevStatus;
import cn.alrebex.it.hdhome.protocol.response.device.UpdateDevStatus;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import java.util.ArrayList;
import java.util.List;

public class DeviceBiz {
    private static final String TAG = "DeviceManagerService";

    /**
     * Full sync of one set of devices against what was stored for it. Returns false only when
     * either list or the session is null, and true otherwise. Example: new [A, B] and stored [B,
     * C] writes A and B, then deletes C and C's folder relation. Whether a stored device counts as
     * gone depends on RoomDevice.equals, because the check uses List.contains.
     */
    protected boolean insertOrReplaceOrDeleteDeviceInTx(List<RoomDevice> allNewDevices, List<RoomDevice> allDbaDevices) {
        if (allNewDevices == null || allDbaDevices == null || (GreendaoFactory.getUserDaoSession() == null)) {
            return false;
        }
        BHLog.i(TAG, "insertOrReplaceOrDeleteDeviceInTx Begin! deviceList=" + allNewDevices);
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        List<DeviceEntity> entityList = transferDeviceListB2E(allNewDevices);
        for (DeviceEntity newEntity : entityList) {
            // For category 20 the stored attribute replaces the incoming one, so the locally kept
            // attribute outlives the sync. If no row exists yet, the incoming attribute is kept.
            if (isSelfQueryDevice(newEntity)) {
                DeviceEntity oldEntity = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_uuid.eq(newEntity.getDevice_uuid())).build().unique();
                if (oldEntity != null) {
                    newEntity.setAttribute(oldEntity.getAttribute());
                }
            }
            // insertOrReplace overwrites any row with the same key, so a device sent again
            // replaces its row instead of adding a second one. The common, visible and folder
            // values are all taken from the incoming bean.
            deviceEntityDao.insertOrReplace(newEntity);
        }

        // Deletes run only after all writes. Each removal goes through deleteDevice so the folder
        // relation goes with the row.
        for (RoomDevice dbaDevice : allDbaDevices) {
            if (!allNewDevices.contains(dbaDevice)) {
                deleteDevice(dbaDevice.getDevice_uuid());
            }
        }
        BHLog.i(TAG, "insertOrReplaceOrDeleteDeviceInTx End!");
        return true;
    }

    /**
     * 是否是自定义设备
     * */
    private boolean isSelfQueryDevice(DeviceEntity newEntity) {
        // Only category id 20 matches. Every other category keeps the attribute it arrived with.
        return newEntity.getDevice_category_id() == 20;
    }

    /**
     * A null device or a missing session is ignored silently. Otherwise every mapped field of the
     * row is replaced by the bean's values.
     */
    public void insertDevice(RoomDevice roomDevice) {
        if (GreendaoFactory.getUserDaoSession() == null || roomDevice == null) {
            return ;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        deviceEntityDao.insertOrReplace(transferDeviceB2E(roomDevice));
    }

    /**
     * Changes the caller's oldDevice in place and returns that same instance, so oldDevice must
     * not be null. Only room, name and attribute JSON come from the status. insertOrReplace
     * creates the row if it is missing.
     */
    protected RoomDevice insertUpdateStatus(UpdateDevStatus updateStatus, RoomDevice oldDevice) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        oldDevice.setRoom_id(updateStatus.getRoom_id());
        oldDevice.setDevice_name(updateStatus.getDevice_name());
        oldDevice.setAttrJson(updateStatus.getAttributeJson());
        deviceEntityDao.insertOrReplace(transferDeviceB2E(oldDevice));
        return oldDevice;
    }

    /**
     * Copies eleven fields from newUpdateDevice onto oldDevice. Id, uuid, family, category, the
     * flags, the timestamps, folder, serial and product stay as oldDevice had them. It differs
     * from updateDevice(RoomDevice, RoomDevice) only in using insertOrReplace, so this one also
     * creates a missing row.
     */
    public RoomDevice insertUpdateDevice(RoomDevice newUpdateDevice,  RoomDevice oldDevice) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        oldDevice.setBusiness_id(newUpdateDevice.getBusiness_id());
        oldDevice.setRoom_id(newUpdateDevice.getRoom_id());
        oldDevice.setDevice_name(newUpdateDevice.getDevice_name());
        oldDevice.setCategory_sub(newUpdateDevice.getCategory_sub());
        oldDevice.setGroup_tag_id(newUpdateDevice.getGroup_tag_id());
        oldDevice.setAudio_user_id(newUpdateDevice.getAudio_user_id());
        oldDevice.setAttrJson(newUpdateDevice.getAttrJson());
        oldDevice.setThirdAttrJson(newUpdateDevice.getThirdAttrJson());
        oldDevice.setCard_size(newUpdateDevice.getCard_size());
        oldDevice.setParent_uuid(newUpdateDevice.getParent_uuid());
        oldDevice.setVirtual_device_type(newUpdateDevice.getVirtual_device_type());
        deviceEntityDao.insertOrReplace(transferDeviceB2E(oldDevice));
        return oldDevice;
    }

    /**
     * Replaces only the attribute JSON of the caller's oldDevice. DAO update changes an existing
     * row and does not insert one, so the device must already be stored.
     */
    protected RoomDevice insertReportStatus(ReportDevStatus reportStatus, RoomDevice oldDevice) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        oldDevice.setAttrJson(reportStatus.getAttributeJson());
        deviceEntityDao.update(transferDeviceB2E(oldDevice));
        return oldDevice;
    }

    /**
     * The row is deleted by key using the uuid, then the device's folder relation is removed. When
     * the session is null, neither step runs.
     */
    protected void deleteDevice(String device_uuid) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        deviceEntityDao.deleteByKey(device_uuid);
        // 需同步删除文件夹关系
        new FolderBiz().deleteDevice(device_uuid);
    }

    /**
     * unique() expects at most one row per uuid. Returns true only when a row was found and
     * rewritten with the new name.
     */
    protected boolean updateDevice(String device_uuid, String device_name) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return false;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        DeviceEntity deviceEntity = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_uuid.eq(device_uuid)).build().unique();
        if (deviceEntity != null) {
            deviceEntity.setDevice_name(device_name);
            deviceEntityDao.insertOrReplace(deviceEntity);
            return true;
        }
        return false;
    }
    /**
     * Same lookup as the name-only overload, but the stored attribute string is also replaced as a
     * whole rather than merged.
     */
    protected boolean updateDevice(String device_uuid, String device_name,String attr) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return false;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        DeviceEntity deviceEntity = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_uuid.eq(device_uuid)).build().unique();
        if (deviceEntity != null) {
            deviceEntity.setDevice_name(device_name);
            deviceEntity.setAttribute(attr);
            deviceEntityDao.insertOrReplace(deviceEntity);
            return true;
        }
        return false;
    }

    /**
     * Takes a long, so a call with a long argument resolves here and not to the int virtual-type
     * overload.
     */
    public boolean updateDevice(String device_uuid, long audio_user_id) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return false;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        DeviceEntity deviceEntity = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_uuid.eq(device_uuid)).build().unique();
        if (deviceEntity != null) {
            deviceEntity.setAudio_user_id(audio_user_id);
            deviceEntityDao.insertOrReplace(deviceEntity);
            return true;
        }
        return false;
    }

    /**
     * An int argument, for example updateDevice(uuid, 2), resolves to this overload and sets the
     * virtual device type. Only a long argument reaches the audio-user overload.
     */
    public boolean updateDevice(String device_uuid, int virtual_device_type) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return false;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        DeviceEntity deviceEntity = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_uuid.eq(device_uuid)).build().unique();
        if (deviceEntity != null) {
            deviceEntity.setVirtual_device_type(virtual_device_type);
            deviceEntityDao.insertOrReplace(deviceEntity);
            return true;
        }
        return false;
    }

    /**
     * Same eleven-field copy as insertUpdateDevice, but written with update. A row that does not
     * exist is therefore not created.
     */
    public RoomDevice updateDevice(RoomDevice newUpdateDevice,  RoomDevice oldDevice) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        oldDevice.setBusiness_id(newUpdateDevice.getBusiness_id());
        oldDevice.setRoom_id(newUpdateDevice.getRoom_id());
        oldDevice.setDevice_name(newUpdateDevice.getDevice_name());
        oldDevice.setCategory_sub(newUpdateDevice.getCategory_sub());
        oldDevice.setGroup_tag_id(newUpdateDevice.getGroup_tag_id());
        oldDevice.setAudio_user_id(newUpdateDevice.getAudio_user_id());
        oldDevice.setAttrJson(newUpdateDevice.getAttrJson());
        oldDevice.setThirdAttrJson(newUpdateDevice.getThirdAttrJson());
        oldDevice.setCard_size(newUpdateDevice.getCard_size());
        oldDevice.setParent_uuid(newUpdateDevice.getParent_uuid());
        oldDevice.setVirtual_device_type(newUpdateDevice.getVirtual_device_type());
        deviceEntityDao.update(transferDeviceB2E(oldDevice));
        return oldDevice;
    }

    /**
     * Runs one uuid query per entry. The result is true if at least one device was switched to
     * IS_COMMON, so an empty list returns false.
     */
    protected boolean insertDeviceCommon(List<String> uuidList) {
        if (GreendaoFactory.getUserDaoSession() == null || uuidList == null) {
            return false;
        }
        boolean ret = false;
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        for (String device_uuid : uuidList) {
            DeviceEntity deviceEntity = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_uuid.eq(device_uuid)).build().unique();
            // Skips any uuid that is missing or already common and goes on with the rest of the
            // list. Example: for [a, b, c] with b already common, a and c are changed and
            // the result is true.
            if (deviceEntity != null && deviceEntity.getIs_common() != IS_COMMON) {
                ret = true;
                deviceEntity.setIs_common(IS_COMMON);
                deviceEntityDao.insertOrReplace(deviceEntity);
            } else {
                continue;
            }
        }
        return ret;
    }

    /**
     * Mirror of insertDeviceCommon that sets NO_COMMON. It returns true only if at least one
     * stored device actually changed.
     */
    protected boolean removeDeviceCommon(List<String> uuidList) {
        if (GreendaoFactory.getUserDaoSession() == null || uuidList == null) {
            return false;
        }
        boolean ret = false;
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        for (String device_uuid : uuidList) {
            DeviceEntity deviceEntity = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_uuid.eq(device_uuid)).build().unique();
            // Same skipping as insertDeviceCommon: a uuid that is missing or already not common
            // is passed over and the loop goes on.
            if (deviceEntity != null && deviceEntity.getIs_common() != NO_COMMON) {
                ret = true;
                deviceEntity.setIs_common(NO_COMMON);
                deviceEntityDao.insertOrReplace(deviceEntity);
            } else {
                continue;
            }
        }
        return ret;
    }

    /*
     * Move the device in the same family
     *
     * @param uuidList : uuid of data needed to be operated
     */
    protected boolean moveDevice(List<MoveDeviceBean> uuidList) {
        if (uuidList == null || uuidList.size() == 0) {
            return false;
        }
        // Every found entity is added to the batch, even one already in its target room. The batch
        // is written in one updateInTx only when at least one room changed. Example: d1 moves from
        // room 2 to 3 and d2 is already in room 5, so both rows are updated and the result is
        // true. Uuids with no row are logged and skipped.
        boolean ret = false;
        if (GreendaoFactory.getUserDaoSession() == null) {
            return ret;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        List<DeviceEntity> deviceEntityList = new ArrayList<>();
        for (MoveDeviceBean bean : uuidList) {
            DeviceEntity deviceEntity = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_uuid.eq(bean.getDevice_uuid())).build().unique();
            if (deviceEntity == null) {
                BHLog.e(TAG, "moveDevice deviceEntity not find uuid " + bean.getDevice_uuid());
                continue;
            }
            if (bean.getRoom_id() != deviceEntity.getRoom_id()) {
                deviceEntity.setRoom_id(bean.getRoom_id());
                ret = true;
            }
            deviceEntityList.add(deviceEntity);
        }
        if (ret) {
            // 批量跟新
            deviceEntityDao.updateInTx(deviceEntityList);
        }

        return ret;
    }

    /**
     * <p>
     * 获取这个家庭下的所有设备
     * </p>
     *
     * @return 返回值到null表示数据库出错！
     * @Title: getDevicesByFamily
     **/
    public List<RoomDevice> getDevicesByFamily(long family_id) {
        // A null list comes only from a missing session. A family with no devices yields an empty
        // list.
        List<DeviceEntity> deviceEntities = getDevicesEntityList(family_id);
        if (deviceEntities == null) {
            return null;
        }
        return transferDeviceListE2B(deviceEntities);
    }

    /**
     * <p>
     * 获取这个家庭下的所有常用设备
     * </p>
     *
     * @Title: getCommonDevicesByFamily
     **/
    public List<RoomDevice> getCommonDevicesByFamily(long family_id) {
        List<DeviceEntity> deviceEntities = getCommonDevicesEntityList(family_id);
        if (deviceEntities == null) {
            return null;
        }
        return transferDeviceListE2B(deviceEntities);
    }

    /**
     * Shared by getDevicesByFamily and deleteAllFamilyDevices, so both see the same rows for a
     * family.
     */
    private List<DeviceEntity> getDevicesEntityList(long family_id) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        return deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Family_id.eq(family_id)).build().list();
    }

    private List<DeviceEntity> getCommonDevicesEntityList(long family_id) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        // Keeps only rows whose common flag equals IS_COMMON (1). Rows set to NO_COMMON are left
        // out.
        return deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Family_id.eq(family_id), DeviceEntityDao.Properties.Is_common.eq(IS_COMMON)).build().list();
    }

    /**
     * <p>
     * 指定家庭获取该房间下的设备
     * </p>
     *
     * @param family_id 家庭id
     * @param room_id   查询的房间id
     * @return 返回查询到的结果
     * @Title: getDevicesByRoom
     **/
    protected List<RoomDevice> getDevicesByRoom(long family_id, long room_id) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        // Both family and room must match, so a room id that is reused in another family does not
        // leak in.
        List<DeviceEntity> deviceEntities = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Family_id.eq(family_id), DeviceEntityDao.Properties.Room_id.eq(room_id)).build().list();

        if (deviceEntities == null) {
            return null;
        }
        return transferDeviceListE2B(deviceEntities);
    }

    /**
     * <p>
     * 获取某个房间的某个类别的设备
     * </p>
     *
     * @param family_id          家庭id
     * @param room_id            房间id
     * @param device_category_id 设备类别
     * @return 返回对应的结果
     * @Title: getDevicesByRoom
     **/
    protected List<RoomDevice> getDevicesByRoom(long family_id, long room_id, int device_category_id) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        List<DeviceEntity> deviceEntities = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Family_id.eq(family_id),
                DeviceEntityDao.Properties.Room_id.eq(room_id),
                DeviceEntityDao.Properties.Device_category_id.eq(device_category_id)).build().list();
        if (deviceEntities == null) {
            return null;
        }
        return transferDeviceListE2B(deviceEntities);
    }

    /**
     * <p>
     * 获取某个房间下的可见设备
     * </p>
     *
     * @param family_id 家庭id
     * @param room_id   房间id
     * @return 返回查询结果
     * @Title: getRoomVisibleDevices
     **/
    protected List<RoomDevice> getRoomVisibleDevices(long family_id, long room_id) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        // Only rows with the visible flag equal to IS_VISIBLE (1) are returned. Any other stored
        // value is treated as hidden.
        List<DeviceEntity> deviceEntities = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Family_id.eq(family_id),
                DeviceEntityDao.Properties.Room_id.eq(room_id),
                DeviceEntityDao.Properties.Is_visible.eq(IS_VISIBLE)).build().list();

        if (deviceEntities == null) {
            return null;
        }
        return transferDeviceListE2B(deviceEntities);
    }


    /**
     * <p>
     *  获取某个家庭下的某个产品编码指定的设备列表
     * </p>
     *
     * @param family_id 家庭id
     * @param device_product_id   产品编码
     * @return 返回查询结果
     **/
    protected List<RoomDevice> getDevicesProductId(long family_id, String device_product_id) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        // The product id must match exactly as a string, within the given family only.
        List<DeviceEntity> deviceEntities = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Family_id.eq(family_id),
                DeviceEntityDao.Properties.Product_id.eq(device_product_id)).build().list();

        if (deviceEntities == null) {
            return null;
        }
        return transferDeviceListE2B(deviceEntities);
    }

    /**
     * <p>
     * 按照指定类别获得该设备类型下的设备
     * </p>
     *
     * @param family_id          家庭id
     * @param device_category_id 设备类别
     * @return 返回符合查询条件的设备列表
     * @Title: getDevicesByCategory
     **/
    protected List<RoomDevice> getDevicesByCategory(long family_id, int device_category_id) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        // Matches across all rooms of the family, unlike the three-argument getDevicesByRoom.
        List<DeviceEntity> deviceEntities = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Family_id.eq(family_id),
                DeviceEntityDao.Properties.Device_category_id.eq(device_category_id)).build().list();

        if (deviceEntities == null) {
            return null;
        }
        return transferDeviceListE2B(deviceEntities);
    }

    /**
     * <p>
     * 根据设备编码获取该设备
     * </p>
     *
     * @param device_uuid 设备编码
     * @return 返回查询结果
     * @Title: getDeviceByUUID
     **/
    public RoomDevice getDeviceByUUID(String device_uuid) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        RoomDevice device = null;
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        // Returns null both when the session is missing and when no row has this uuid.
        DeviceEntity deviceEntity = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_uuid.eq(device_uuid)).build().unique();
        if (deviceEntity != null) {
            device = transferDeviceE2B(deviceEntity);
        }
        return device;
    }

    /**
     * <p>
     * 根据设备ID获取该设备
     * </p>
     *
    * @param device_id 设备ID
     * @return 返回查询结果
     * @Title: getDeviceByID
     **/
    public RoomDevice getDeviceByID(long device_id) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        RoomDevice device = null;
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        // unique() expects at most one row with this device id. It returns null when there is
        // none.
        DeviceEntity deviceEntity = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_id.eq(device_id)).build().unique();
        if (deviceEntity != null) {
            device = transferDeviceE2B(deviceEntity);
        }
        return device;
    }

    /**
     * <p>
     * 根据设备编码列表，获取该设备
     * </p>
     *
     * @param device_uuid_list 设备编码
     * @return 返回查询结果
     * @Title: getDeviceByUuidList
     **/
    public List<RoomDevice> getDeviceByUuidList(List<String> device_uuid_list) {
        if (GreendaoFactory.getUserDaoSession() == null) {
            return null;
        }
        List<RoomDevice> list = null;
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        // Uses a single IN query. Uuids with no row are simply absent, and the order follows the
        // query result rather than the input list.
        List<DeviceEntity> deviceEntities = deviceEntityDao.queryBuilder().where(DeviceEntityDao.Properties.Device_uuid.in(device_uuid_list)).build().list();
        if (deviceEntities != null) {
            list = transferDeviceListE2B(deviceEntities);
        }
        return list;
    }

    /**
     * Deletes all of the family's rows in one deleteInTx. It does not call FolderBiz, unlike
     * deleteDevice. Returns true whenever the query yields a list, including an empty one.
     */
    protected boolean deleteAllFamilyDevices(long family_id) {
        boolean ret = false;
        if (GreendaoFactory.getUserDaoSession() == null) {
            return ret;
        }
        DeviceEntityDao deviceEntityDao = GreendaoFactory.getUserDaoSession().getDeviceEntityDao();
        List<DeviceEntity> deviceEntities = getDevicesEntityList(family_id);

        if (deviceEntities != null) {
            // 批量删除
            deviceEntityDao.deleteInTx(deviceEntities);
            ret = true;
        }
        return ret;
    }

    /**
     * <p>
     * 传入设备列表将其转换为数据库实体
     * </p>
     *
     * @param fmBeanList 需要转换的RoomDeviceList
     * @return 返回转换好的DeviceEntityList
     * @Title: transferDeviceListB2E
     **/
    private List<DeviceEntity> transferDeviceListB2E(List<RoomDevice> fmBeanList) {
        // Keeps the input order. A null element becomes an empty DeviceEntity because
        // transferDeviceB2E accepts null.
        List<DeviceEntity> fmEntityList = new ArrayList<>();
        for (RoomDevice bean : fmBeanList) {
            fmEntityList.add(transferDeviceB2E(bean));
        }
        return fmEntityList;
    }

    /**
     * <p>
     * 传入数据库实体返回参数bean
     * </p>
     *
     * @param fmEntityList 需要转换的DeviceEntityList
     * @return 返回转换好的RoomDeviceList
     * @Title: transferDeviceListE2B
     **/
    private List<RoomDevice> transferDeviceListE2B(List<DeviceEntity> fmEntityList) {
        List<RoomDevice> beanList = new ArrayList<>();
        for (DeviceEntity entity : fmEntityList) {
            beanList.add(transferDeviceE2B(entity));
        }
        return beanList;
    }

    /**
     * <p>
     * 参数到实体的转换
     * </p>
     *
     * @param bean 需要转换
     * @Title: transferDeviceB2E
     **/
    private DeviceEntity transferDeviceB2E(RoomDevice bean) {
        // A null bean still yields a new, empty entity rather than null.
        DeviceEntity entity = new DeviceEntity();
        if (bean != null) {
            // transferDeviceE2B copies the same 28 fields back. A field added here must also be
            // added there, or it is lost on a read and write round trip.
            entity.setDevice_id(bean.getDevice_id());
            entity.setDevice_uuid(bean.getDevice_uuid());
            entity.setFamily_id(bean.getFamily_id());
            entity.setAttribute(bean.getAttrJson());
            entity.setCategory_sub(bean.getCategory_sub());
            entity.setDefault_device_name(bean.getDefault_device_name());
            entity.setDevice_category_id(bean.getDevice_category_id());
            entity.setDevice_name(bean.getDevice_name());
            entity.setDevice_access_type(bean.getDevice_access_type());
            entity.setRoom_id(bean.getRoom_id());
            entity.setUser_id(bean.getUser_id());
            entity.setIs_common(bean.getIs_common());
            entity.setIs_visible(bean.getIs_visible());
            entity.setIs_virtual(bean.getIs_virtual());
            entity.setVirtual_device_type(bean.getVirtual_device_type());
            entity.setCreated_at(bean.getCreated_at());
            entity.setCreate_at(bean.getCreate_at());
            entity.setUpdate_at(bean.getUpdate_at());
            entity.setUpdated_at(bean.getUpdated_at());
            entity.setBusiness_id(bean.getBusiness_id());
            entity.setThird_attribute(bean.getThirdAttrJson());
            entity.setParent_uuid(bean.getParent_uuid());
            entity.setFolderId(bean.getFolderId());
            entity.setDevice_sn(bean.getDevice_sn());
            entity.setGroup_tag_id(bean.getGroup_tag_id());
            entity.setAudio_user_id(bean.getAudio_user_id());
            entity.setCard_size(bean.getCard_size());
            entity.setProduct_id(bean.getProduct_id());
        }
        return entity;
    }

    /**
     * <p>
     * 实体到参数的转换
     * </p>
     *
     * @param entity 需要转换的实体
     * @Title: transferDeviceE2B
     **/
    private RoomDevice transferDeviceE2B(DeviceEntity entity) {
        // A null entity yields an empty RoomDevice rather than null.
        RoomDevice bean = new RoomDevice();
        if (entity != null) {
            bean.setDevice_id(entity.getDevice_id());
            bean.setDevice_uuid(entity.getDevice_uuid());
            bean.setFamily_id(entity.getFamily_id());
            bean.setAttrJson(entity.getAttribute());
            bean.setCategory_sub(entity.getCategory_sub());
            bean.setDefault_device_name(entity.getDefault_device_name());
            bean.setDevice_category_id(entity.getDevice_category_id());
            bean.setDevice_name(entity.getDevice_name());
            bean.setDevice_access_type(entity.getDevice_access_type());
            bean.setRoom_id(entity.getRoom_id());
            bean.setUser_id(entity.getUser_id());
            bean.setBusiness_id(entity.getBusiness_id());
            bean.setIs_common(entity.getIs_common());
            bean.setIs_virtual(entity.getIs_virtual());
            bean.setIs_visible(entity.getIs_visible());
            bean.setVirtual_device_type(entity.getVirtual_device_type());
            bean.setCreated_at(entity.getCreated_at());
            bean.setCreate_at(entity.getCreate_at());
            bean.setUpdate_at(entity.getUpdate_at());
            bean.setUpdated_at(entity.getUpdated_at());
            bean.setThirdAttrJson(entity.getThird_attribute());
            bean.setFolderId(entity.getFolderId());
            bean.setParent_uuid(entity.getParent_uuid());
            bean.setDevice_sn(entity.getDevice_sn());
            bean.setGroup_tag_id(entity.getGroup_tag_id());
            bean.setAudio_user_id(entity.getAudio_user_id());
            bean.setCard_size(entity.getCard_size());
            bean.setProduct_id(entity.getProduct_id());
        }
        return bean;
    }

    /**
     * Appends 200 window-curtain entities to the caller's list without writing them. Each gets
     * device id 24556 + i, a uuid ending in i, and room (i % 2) + 1. For example, i = 0 gives id
     * 24556 in room 1, and i = 199 gives id 24755 in room 2. Every entity shares the same
     * attribute JSON: online at 30 percent open.
     */
    private void addTestDevice(long family_id, List<DeviceEntity> entityList) {
        for (int i = 0; i < 200; i++) {
            DeviceEntity entity = new DeviceEntity();
            entity.setDevice_id(24556 + i);
            entity.setDevice_uuid("38ufhdjf77dufhdhhg" + i);
            entity.setFamily_id(family_id);
            WindowCurtainAttrBean attrBean = new WindowCurtainAttrBean();
            attrBean.setConnectivity("online");
            attrBean.setOpen_percentage(30);
            entity.setAttribute(GsonUtil.objectToJson(attrBean, WindowCurtainAttrBean.class));
            entity.setCategory_sub(5011);
            entity.setDefault_device_name("窗帘");
            entity.setDevice_category_id(3);
            entity.setDevice_name("窗帘");
            entity.setRoom_id((i % 2) + 1);
            entity.setUser_id(UserModel.getInstance().getLastUserId());
            entity.setCreated_at(465577L);
            entity.setCreate_at(465768L);
            entity.setUpdate_at(676868L);
            entity.setUpdated_at(56686798L);

            entityList.add(entity);
        }
    }

    /**
     * Stored ints for the visible and common columns. Queries and the common toggles compare
     * against these values.
     */
    public final static int IS_VISIBLE = 1;
    public final static int NO_VISIBLE = 0;
    public final static int IS_COMMON = 1;
    public final static int NO_COMMON = 0;
}
