/*
 * Binds environment records to BaseDaoAction by supplying the session, DAO and query builder
 * hooks, each derived from the one before it.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.EnvironmentEntity;
import cn.alrebex.it.hddatabase.greendao.EnvironmentEntityDao;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;

import org.greenrobot.greendao.query.QueryBuilder;

public class EnvironmentEntityAction extends BaseDaoAction<EnvironmentEntity, EnvironmentEntityDao> {
    @Override
    protected QueryBuilder<EnvironmentEntity> getQueryBuilder() {
        // With no session, the DAO is null and so is the builder returned here.
        EnvironmentEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected EnvironmentEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getEnvironmentEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Uses the user session from GreendaoFactory, so these records are read and written there.
        return GreendaoFactory.getUserDaoSession();
    }
}
