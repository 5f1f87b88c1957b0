/*
 * Keeps the local greenDAO table of common devices in step with an incoming list.
 * insertAllCommonEntity upserts each incoming entity, deletes local rows whose device_uuid is
 * missing from that list, and reports whether anything changed. The helpers fetch the DAO from
 * GreendaoFactory.getUserDaoSession() on every call, and most return null or false when there is
 * no session. Change detection depends on reading the local row by device_uuid before it is
 * overwritten, and deletes are keyed by family id plus common_id.
 */
package cn.alrebex.it.hdhome.service;

import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.CommonDvEntity;
import cn.alrebex.it.hddatabase.greendao.CommonDvEntityDao;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;

import java.util.List;
import java.util.Objects;

public class CommonDeviceBiz {

    private static final String TAG = "DeviceManagerService";

    /**
     * 批量插入公用设备
     */
    public boolean insertAllCommonEntity(long familyId, List<CommonDvEntity> commonDvEntityList,
                                         List<CommonDvEntity> dbaCommonList) {
        // Stays false when there is no session or when both lists are empty, so callers see no
        // change in those cases.
        boolean ret = false;
        if (GreendaoFactory.getUserDaoSession() == null) {
            ret = false;
        } else {
            // If the incoming list is empty and the local list is not, this reports a change
            // and deletes the local rows.
            if (isEmpty(commonDvEntityList) && !isEmpty(dbaCommonList)) {
                for (CommonDvEntity dbaCommon : dbaCommonList) {
                    deleteCommonEntity(familyId, dbaCommon.getCommon_id());
                }
                ret = true;
            } else if (!isEmpty(commonDvEntityList)) {
                // Example: incoming [A, B2] and local [B, C], where B2 shares B's uuid but differs
                // from it. A has no local row and B2 differs from B, so both are written; C is
                // missing from the incoming list, so it is deleted; the result is true.
                CommonDvEntityDao commonEntityDao = GreendaoFactory.getUserDaoSession().getCommonDvEntityDao();
                //判断是否有更新,更新或者插入数据库
                for (CommonDvEntity entity : commonDvEntityList) {
                    // The local row must be read before insertOrReplaceInTx, or the comparison
                    // would see the entity just written and never flag a change; a missing local
                    // row gives null, which always counts as a change.
                    CommonDvEntity localEntity = queryCommonEntity(entity.getDevice_uuid());
                    commonEntityDao.insertOrReplaceInTx(entity);
                    if (!Objects.equals(entity, localEntity)) {
                        ret = true;
                    }
                }

                // 通过uuid判断是否有删除
                for (CommonDvEntity dbaCommon : dbaCommonList) {
                    // Matching here is by device_uuid only, while the delete that follows removes
                    // rows by common_id within familyId.
                    if (!contains(commonDvEntityList, dbaCommon)) {
                        //有服务器删除公用设备
                        deleteCommonEntity(familyId, dbaCommon.getCommon_id());
                        ret = true;
                    }
                }
            }
        }
        return ret;
    }

    /**
     * 批量添加公用设备
     */
    public boolean insertCommonEntity(List<CommonDvEntity> commonDvEntityList) {
        // Same upsert and change check as insertAllCommonEntity, but rows absent from the list are
        // kept; a null or empty list returns false.
        boolean ret = false;
        if (commonDvEntityList != null && commonDvEntityList.size() != 0) {
            CommonDvEntityDao commonEntityDao = GreendaoFactory.getUserDaoSession().getCommonDvEntityDao();
            //判断是否有更新,更新或者插入数据库
            for (CommonDvEntity entity : commonDvEntityList) {
                CommonDvEntity localEntity = queryCommonEntity(entity.getDevice_uuid());
                commonEntityDao.insertOrReplaceInTx(entity);
                if (!Objects.equals(entity, localEntity)) {
                    ret = true;
                }
            }
        }
        return ret;
    }

    /**
     * 通过familyId 取出所有的公用设备
     */
    public List<CommonDvEntity> queryCommonEntityList(long family_id) {
        List<CommonDvEntity> list;
        if (GreendaoFactory.getUserDaoSession() == null) {
            list = null;
        } else {
            CommonDvEntityDao commonEntityDao = GreendaoFactory.getUserDaoSession().getCommonDvEntityDao();
            // Returns every row for the family, an empty list when none match, and null only when
            // there is no session.
            list = commonEntityDao.queryBuilder().where(
                    CommonDvEntityDao.Properties.Family_id.eq(family_id)).list();
        }
        return list;
    }

    /**
     * 通过uuid查询公用设备
     */
    public CommonDvEntity queryCommonEntity(String device_uuid) {
        CommonDvEntity entity;
        if (GreendaoFactory.getUserDaoSession() == null) {
            entity = null;
        } else {
            CommonDvEntityDao commonEntityDao = GreendaoFactory.getUserDaoSession().getCommonDvEntityDao();
            // greenDAO's unique() gives null when no row matches and throws if more than one row
            // shares the uuid; the common_id lookup below behaves the same way.
            entity = commonEntityDao.queryBuilder().where(
                    CommonDvEntityDao.Properties.Device_uuid.eq(device_uuid)).unique();
        }
        return entity;
    }

    /**
     * 通过common_id查询公用设备
     */
    public CommonDvEntity queryCommonEntity(long common_id) {
        CommonDvEntity entity;
        if (GreendaoFactory.getUserDaoSession() == null) {
            entity = null;
        } else {
            CommonDvEntityDao commonEntityDao = GreendaoFactory.getUserDaoSession().getCommonDvEntityDao();
            entity = commonEntityDao.queryBuilder().where(
                    CommonDvEntityDao.Properties.Common_id.eq(common_id)).unique();
        }
        return entity;
    }

    /**
     * 批量删除公用设备
     *
     * @param family_id      房屋id
     * @param commonIdList   部件id集合
     */
    public boolean deleteCommonEntity(long family_id, long[] commonIdList) {
        // Example: ids {5, 7} run two single deletes and return true if either one does; a null or
        // empty array deletes nothing yet returns true.
        boolean ret = false;
        if (commonIdList != null && commonIdList.length != 0) {
            for(long commonId : commonIdList) {
                boolean result = deleteCommonEntity(family_id, commonId);
                if (result) {
                    ret = true;
                }
            }
        } else {
            ret = true;
        }
        return ret;
    }


    /**
     * 删除common_id 设备
     *
     * @param family_id 房屋id
     * @param commonId  common_id
     */
    public boolean deleteCommonEntity(long family_id, long commonId) {
        boolean ret;
        if (GreendaoFactory.getUserDaoSession() == null) {
            ret = false;
        } else {
            ret = false;
            CommonDvEntityDao commonEntityDao = GreendaoFactory.getUserDaoSession().getCommonDvEntityDao();
            // Both conditions must hold, so a row with this common_id in another family is left
            // alone.
            List<CommonDvEntity> commonEntityList = commonEntityDao.queryBuilder().where(
                    CommonDvEntityDao.Properties.Common_id.eq(commonId),
                    CommonDvEntityDao.Properties.Family_id.eq(family_id)).list();
            // ret becomes true whenever the query yields a list, even an empty one, so it reports
            // that the delete ran, not that a row was removed.
            if (commonEntityList != null) {
                commonEntityDao.deleteInTx(commonEntityList);
                ret = true;
            }
        }
        return ret;

    }

    private boolean isEmpty(List list) {
        boolean ret;
        ret = (list == null || list.size() == 0);
        return ret;
    }

    private boolean contains(List<CommonDvEntity> commonDvEntityList, CommonDvEntity commonEntity) {
        boolean ret = false;
        for (CommonDvEntity temp : commonDvEntityList) {
            // TextUtils.equals treats two null uuids as equal, so entities without a uuid match
            // each other.
            if (TextUtils.equals(temp.getDevice_uuid(), commonEntity.getDevice_uuid())) {
                ret = true;
                break;
            }
        }
        return ret;
    }
}
