/*
 * Supplies BaseDaoAction with data access for cached brand entities. getDaoSession takes the
 * encrypted session from GreendaoFactory, getEntityDao asks that session for the brand DAO, and
 * getQueryBuilder opens a query on that DAO. When no session is available, each step hands null
 * onward instead of throwing.
 */
package cn.alrebex.it.hddatabase.greendao.cache.action;

import cn.alrebex.it.hddatabase.greendao.CacheBrandEntityDao;
import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.action.BaseDaoAction;
import cn.alrebex.it.hddatabase.greendao.cache.CacheBrandEntity;

import org.greenrobot.greendao.query.QueryBuilder;

public class CacheBrandEntityAction extends BaseDaoAction<CacheBrandEntity, CacheBrandEntityDao> {
    @Override
    protected QueryBuilder<CacheBrandEntity> getQueryBuilder() {
        CacheBrandEntityDao cacheBrandEntityDao = getEntityDao();
        return null != cacheBrandEntityDao ? cacheBrandEntityDao.queryBuilder() : null;
    }

    @Override
    protected CacheBrandEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return null != daoSession ? daoSession.getCacheBrandEntityDao() : null;
    }

    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getsEncryptDaoSession();
    }
}
