/*
 * Supplies BaseDaoAction's session, DAO and query-builder hooks for scene order records, each
 * derived from the previous and null when no session is available.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.SceneOrderEntity;
import cn.alrebex.it.hddatabase.greendao.SceneOrderEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class SceneOrderEntityAction extends BaseDaoAction<SceneOrderEntity, SceneOrderEntityDao> {
    @Override
    protected QueryBuilder<SceneOrderEntity> getQueryBuilder() {
        SceneOrderEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected SceneOrderEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getSceneOrderEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Scene order records come from the user session, as the other order actions do.
        return GreendaoFactory.getUserDaoSession();
    }

}
