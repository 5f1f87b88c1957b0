/*
 * Holds one greenDAO DAO for each of the DownloadInfo and OssInfo entity types, both sharing a
 * single Database handle. The constructor copies each DAO's config from the supplied map, gives
 * each copy an identity scope of the requested type, builds the DAOs on those copies and registers
 * them by entity class. clear() empties both scopes.
 */
package cn.alrebex.it.common.http.database;

import cn.alrebex.it.common.http.database.bean.DownloadInfo;
import cn.alrebex.it.common.http.database.bean.OssInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * session是管理数据库中所有的dao
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig downloadInfoDaoConfig;
    private final DaoConfig ossInfoDaoConfig;
    private final DownloadInfoDao downloadInfoDao;
    private final OssInfoDao ossInfoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);
        // Cloning keeps the identity-scope setup on this session's own copy rather than the shared
        // map entry. If the map lacks either DAO class, the constructor throws
        // NullPointerException.
        downloadInfoDaoConfig =
                daoConfigMap.get(DownloadInfoDao.class).clone();
        downloadInfoDaoConfig.initIdentityScope(type);

        ossInfoDaoConfig = daoConfigMap.get(OssInfoDao.class).clone();
        ossInfoDaoConfig.initIdentityScope(type);

        downloadInfoDao = new DownloadInfoDao(downloadInfoDaoConfig,
                this);
        ossInfoDao = new OssInfoDao(ossInfoDaoConfig, this);

        registerDao(DownloadInfo.class, downloadInfoDao);
        registerDao(OssInfo.class, ossInfoDao);
    }

    public void clear() {
        downloadInfoDaoConfig.clearIdentityScope();
        ossInfoDaoConfig.clearIdentityScope();
    }

    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

    public OssInfoDao getOssInfoDao() {
        return ossInfoDao;
    }

}
