/*
 * Supplies BaseDaoAction's hooks for scene picture records, chaining the user session into the DAO
 * and the DAO into its query builder.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class ScenePicEntityAction extends BaseDaoAction<ScenePicEntity, ScenePicEntityDao> {
    @Override
    protected QueryBuilder<ScenePicEntity> getQueryBuilder() {
        ScenePicEntityDao dao = getEntityDao();
        // With no session, getEntityDao returns null, and this returns null rather than a builder.
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected ScenePicEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getScenePicEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getUserDaoSession();
    }
}
