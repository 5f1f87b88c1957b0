/*
 * Supplies the session, DAO and query-builder hooks that BaseDaoAction needs for home device order
 * records. Each hook is built on the previous one, and null is returned when no session exists.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.HomeDeviceOrderEntity;
import cn.alrebex.it.hddatabase.greendao.HomeDeviceOrderEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class HomeDeviceOrderEntityAction extends BaseDaoAction<HomeDeviceOrderEntity, HomeDeviceOrderEntityDao> {
    @Override
    protected QueryBuilder<HomeDeviceOrderEntity> getQueryBuilder() {
        HomeDeviceOrderEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected HomeDeviceOrderEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getHomeDeviceOrderEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Drawn from the user session, the same one RoomDeviceOrderEntityAction uses.
        return GreendaoFactory.getUserDaoSession();
    }
}
