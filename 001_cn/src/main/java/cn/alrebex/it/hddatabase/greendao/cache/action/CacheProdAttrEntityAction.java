/*
 * Gives BaseDaoAction access to cached product attribute records, keyed by product id, through the
 * encrypted session from GreendaoFactory.
 */
package cn.alrebex.it.hddatabase.greendao.cache.action;

import cn.alrebex.it.hddatabase.greendao.CacheProdAttrEntityDao;
import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.action.BaseDaoAction;
import cn.alrebex.it.hddatabase.greendao.cache.CacheProdAttrEntity;

import org.greenrobot.greendao.query.QueryBuilder;

public class CacheProdAttrEntityAction extends BaseDaoAction<CacheProdAttrEntity, CacheProdAttrEntityDao> {
    @Override
    protected QueryBuilder<CacheProdAttrEntity> getQueryBuilder() {
        // Each method calls the next without null checks, so building a query needs the factory to
        // return a session that holds this DAO.
        return getEntityDao().queryBuilder();
    }

    @Override
    protected CacheProdAttrEntityDao getEntityDao() {
        return getDaoSession().getCacheProdAttrEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getsEncryptDaoSession();
    }
}
