/*
 * Binds BaseDaoAction to the scene table by resolving session, then DAO, then builder on every
 * call. A null session passes null down this chain, and the base turns that into null results,
 * zero counts and skipped writes.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.SceneEntity;
import cn.alrebex.it.hddatabase.greendao.SceneEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Scene rows of SceneBiz, kept in the shared session like its scene count.
 */
public class SceneAction extends BaseDaoAction<SceneEntity, SceneEntityDao> {
    @Override
    protected QueryBuilder<SceneEntity> getQueryBuilder() {
        // A fresh builder is taken each call because build() adds the collected conditions to it.
        SceneEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected SceneEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getSceneEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getDaoSession();
    }
}
