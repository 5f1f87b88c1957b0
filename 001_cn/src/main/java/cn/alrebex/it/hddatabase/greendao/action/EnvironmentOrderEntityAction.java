/*
 * Supplies BaseDaoAction's session, DAO and query-builder hooks for environment order records. The
 * builder comes from the DAO and the DAO from the session, so changing getDaoSession moves all
 * three.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.EnvironmentOrderEntity;
import cn.alrebex.it.hddatabase.greendao.EnvironmentOrderEntityDao;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;

import org.greenrobot.greendao.query.QueryBuilder;

public class EnvironmentOrderEntityAction extends BaseDaoAction<EnvironmentOrderEntity, EnvironmentOrderEntityDao> {
    @Override
    protected QueryBuilder<EnvironmentOrderEntity> getQueryBuilder() {
        EnvironmentOrderEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected EnvironmentOrderEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getEnvironmentOrderEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // The user session is the source, as for the other order actions in this package.
        return GreendaoFactory.getUserDaoSession();
    }
}
