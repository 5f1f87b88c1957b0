/*
 * Gives BaseDaoAction its access to cached category entities through three chained overrides. The
 * encrypted session from GreendaoFactory supplies the category DAO, and that DAO supplies a new
 * query builder. Each link checks the one before it, so a missing session or DAO comes back as a
 * null query builder instead of an exception.
 */
package cn.alrebex.it.hddatabase.greendao.cache.action;

import cn.alrebex.it.hddatabase.greendao.CacheCategoryEntityDao;
import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.action.BaseDaoAction;
import cn.alrebex.it.hddatabase.greendao.cache.CacheCategoryEntity;

import org.greenrobot.greendao.query.QueryBuilder;

public class CacheCategoryEntityAction extends BaseDaoAction<CacheCategoryEntity, CacheCategoryEntityDao> {
    @Override
    protected QueryBuilder<CacheCategoryEntity> getQueryBuilder() {
        CacheCategoryEntityDao categoryEntityDao = getEntityDao();
        return null != categoryEntityDao ? categoryEntityDao.queryBuilder() : null;
    }

    @Override
    protected CacheCategoryEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return null != daoSession ? daoSession.getCacheCategoryEntityDao() : null;
    }

    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getsEncryptDaoSession();
    }
}
