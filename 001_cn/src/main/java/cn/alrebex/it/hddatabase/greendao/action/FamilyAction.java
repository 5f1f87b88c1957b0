/*
 * Supplies BaseDaoAction's hooks for family records, chaining session to DAO to query builder,
 * with null passed through at each step.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.FamilyEntity;
import cn.alrebex.it.hddatabase.greendao.FamilyEntityDao;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Description:FamilyAction
 */

public class FamilyAction extends BaseDaoAction<FamilyEntity, FamilyEntityDao> {
    @Override
    protected QueryBuilder<FamilyEntity> getQueryBuilder() {
        FamilyEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected FamilyEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getFamilyEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Family records use GreendaoFactory.getDaoSession, neither the user session nor the
        // getsEncryptDaoSession one. SyncNewMemberEntityAction uses this same session.
        return GreendaoFactory.getDaoSession();
    }


}
