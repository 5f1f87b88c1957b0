/*
 * Gives the shared BaseDaoAction helpers access to the web app info table and adds no
 * table-specific methods. Unlike the other actions here, it takes its session from
 * GreendaoFactory.getsEncryptDaoSession.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import cn.alrebex.it.hddatabase.greendao.DaoSession;
import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.WebAppInfoEntity;
import cn.alrebex.it.hddatabase.greendao.WebAppInfoEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class WebAppInfoEntityAction extends BaseDaoAction<WebAppInfoEntity, WebAppInfoEntityDao> {

    public WebAppInfoEntityAction() {
        super();
    }

    @Override
    protected WebAppInfoEntityDao getEntityDao() {
        DaoSession session = getDaoSession();
        return session != null ? session.getWebAppInfoEntityDao() : null;
    }

    @Override
    protected QueryBuilder<WebAppInfoEntity> getQueryBuilder() {
        WebAppInfoEntityDao webAppInfoEntityDao = getEntityDao();
        return webAppInfoEntityDao != null ? webAppInfoEntityDao.queryBuilder() : null;
    }

    /**
     * Both getEntityDao and getQueryBuilder go through this method, so every query and write of
     * this action uses the session returned here.
     */
    @Override
    protected DaoSession getDaoSession() {
        return GreendaoFactory.getsEncryptDaoSession();
    }
}
