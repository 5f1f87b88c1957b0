/*
 * Supplies BaseDaoAction's hooks for product records, using the getsEncryptDaoSession session like
 * the brand and category actions. The query builder comes from getEntityDao, which in turn comes
 * from getDaoSession.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.ProductEntity;
import cn.alrebex.it.hddatabase.greendao.ProductEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Description:ProductEntityAction 商品
 */

public class ProductEntityAction extends BaseDaoAction<ProductEntity, ProductEntityDao> {
    @Override
    protected QueryBuilder<ProductEntity> getQueryBuilder() {
        ProductEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected ProductEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        // Written as an if block, but it behaves like the sibling ternaries: no session means a
        // null DAO and so a null builder.
        if (daoSession != null) {
            return daoSession.getProductEntityDao();
        }
        return null;
    }

    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getsEncryptDaoSession();
    }


}
