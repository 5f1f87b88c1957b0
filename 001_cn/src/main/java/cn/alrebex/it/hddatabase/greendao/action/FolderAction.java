/*
 * Supplies BaseDaoAction's hooks for folder records. getQueryBuilder asks getEntityDao, which asks
 * getDaoSession, and null comes back at the first missing link.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.FolderEntity;
import cn.alrebex.it.hddatabase.greendao.FolderEntityDao;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Description:模型操作类
 */

public class FolderAction extends BaseDaoAction<FolderEntity, FolderEntityDao> {
    @Override
    protected QueryBuilder<FolderEntity> getQueryBuilder() {
        FolderEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected FolderEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getFolderEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Folders are stored through the user session from GreendaoFactory.getUserDaoSession.
        return GreendaoFactory.getUserDaoSession();
    }


}
