/*
 * Supplies BaseDaoAction's hooks for scene info records, deriving the query builder from the DAO
 * and the DAO from the session.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class SceneInfoEntityAction extends BaseDaoAction<SceneInfoEntity, SceneInfoEntityDao> {
    @Override
    protected QueryBuilder<SceneInfoEntity> getQueryBuilder() {
        // Returns null whenever getEntityDao does, which happens when there is no session.
        SceneInfoEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected SceneInfoEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getSceneInfoEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Scene info records live in the user session.
        return GreendaoFactory.getUserDaoSession();
    }
}
