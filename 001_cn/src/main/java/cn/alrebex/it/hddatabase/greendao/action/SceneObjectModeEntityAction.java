/*
 * Supplies BaseDaoAction's hooks for scene object mode records. getQueryBuilder depends on
 * getEntityDao, which depends on getDaoSession, so a missing session makes both return null.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntity;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class SceneObjectModeEntityAction extends BaseDaoAction<SceneObjectModeEntity, SceneObjectModeEntityDao> {
    @Override
    protected QueryBuilder<SceneObjectModeEntity> getQueryBuilder() {
        SceneObjectModeEntityDao dao = getEntityDao();
        return dao == null ? null : dao.queryBuilder();
    }

    @Override
    protected SceneObjectModeEntityDao getEntityDao() {
        DaoSession daoSession = getDaoSession();
        return daoSession == null ? null : daoSession.getSceneObjectModeEntityDao();
    }

    @Override
    protected DaoSession getDaoSession() {
        // Taken from the user session, like the other scene actions in this package.
        return GreendaoFactory.getUserDaoSession();
    }
}
