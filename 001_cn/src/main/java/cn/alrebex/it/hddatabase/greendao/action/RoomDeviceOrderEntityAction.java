/*
 * Supplies BaseDaoAction's session, DAO and query-builder hooks for room device order records.
 * Each is built on the one before, so a missing session yields null from all three.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.RoomDeviceOrderEntity;
import cn.alrebex.it.hddatabase.greendao.RoomDeviceOrderEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class RoomDeviceOrderEntityAction extends BaseDaoAction<RoomDeviceOrderEntity, RoomDeviceOrderEntityDao> {
    @Override
    protected QueryBuilder<RoomDeviceOrderEntity> getQueryBuilder() {
        RoomDeviceOrderEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected RoomDeviceOrderEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getRoomDeviceOrderEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Uses the user session, matching the home device and scene order actions.
        return GreendaoFactory.getUserDaoSession();
    }
}
