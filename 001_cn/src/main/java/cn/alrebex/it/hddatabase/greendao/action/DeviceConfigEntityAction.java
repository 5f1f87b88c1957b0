/*
 * Supplies BaseDaoAction's hooks for device configuration records. getQueryBuilder calls
 * getEntityDao, which calls getDaoSession, and a null at any step is passed up as null.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.DeviceConfigEntity;
import cn.alrebex.it.hddatabase.greendao.DeviceConfigEntityDao;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;

import org.greenrobot.greendao.query.QueryBuilder;

public class DeviceConfigEntityAction extends BaseDaoAction<DeviceConfigEntity, DeviceConfigEntityDao> {
    @Override
    protected QueryBuilder<DeviceConfigEntity> getQueryBuilder() {
        DeviceConfigEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected DeviceConfigEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getDeviceConfigEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Reads from GreendaoFactory.getUserDaoSession, so these records sit in the user session
        // rather than the getsEncryptDaoSession one.
        return GreendaoFactory.getUserDaoSession();
    }
}
