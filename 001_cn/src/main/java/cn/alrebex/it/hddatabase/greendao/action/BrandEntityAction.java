/*
 * Gives brand records a DAO access path by supplying BaseDaoAction's three hooks, each built on
 * the next: session, then DAO, then query builder.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.BrandEntity;
import cn.alrebex.it.hddatabase.greendao.BrandEntityDao;
import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Description:BrandEntityAction 品牌
 */

public class BrandEntityAction extends BaseDaoAction<BrandEntity, BrandEntityDao> {
    @Override
    protected QueryBuilder<BrandEntity> getQueryBuilder() {
        // With no session from getDaoSession, the DAO is null here and so is the builder, so
        // callers must allow for null.
        BrandEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected BrandEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getBrandEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Brand data comes from the getsEncryptDaoSession session, not the user session.
        return GreendaoFactory.getsEncryptDaoSession();
    }


}
