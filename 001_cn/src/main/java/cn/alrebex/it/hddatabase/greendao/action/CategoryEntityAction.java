/*
 * Supplies BaseDaoAction's hooks for category records, chaining getDaoSession into getEntityDao
 * into getQueryBuilder, so one session choice decides all three.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.CategoryEntity;
import cn.alrebex.it.hddatabase.greendao.CategoryEntityDao;
import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Description:CategoryEntityAction 分类
 */

public class CategoryEntityAction extends BaseDaoAction<CategoryEntity, CategoryEntityDao> {
    @Override
    protected QueryBuilder<CategoryEntity> getQueryBuilder() {
        // Goes through getEntityDao rather than the session, so a null session yields a null
        // builder.
        CategoryEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected CategoryEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getCategoryEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Category data shares the getsEncryptDaoSession session with the brand and product
        // actions.
        return GreendaoFactory.getsEncryptDaoSession();
    }


}
