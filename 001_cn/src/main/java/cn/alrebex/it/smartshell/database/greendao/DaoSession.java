/*
 * Builds one greenDAO session over a single database. For each of the five entity types it takes
 * that type's DaoConfig from the shared map and clones it. It gives the clone an identity scope of
 * the requested type, builds the DAO on it, and registers the DAO under its entity class. The
 * session then hands out those DAOs through getters, and clear() empties all five identity scopes
 * in one call.
 */
package cn.alrebex.it.smartshell.database.greendao;

import cn.alrebex.it.smartshell.database.model.CurrentUserDB;
import cn.alrebex.it.smartshell.database.model.MediaVendorEntity;
import cn.alrebex.it.smartshell.database.model.ModuleEntity;
import cn.alrebex.it.smartshell.database.model.MusicCategory;
import cn.alrebex.it.smartshell.database.model.MusicVendor;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a clone owned by this session; clear() works on these same objects,
     * which is why they are kept as fields.
     */
    private final DaoConfig currentUserDBDaoConfig;
    private final DaoConfig mediaVendorEntityDaoConfig;
    private final DaoConfig moduleEntityDaoConfig;
    private final DaoConfig musicCategoryDaoConfig;
    private final DaoConfig musicVendorDaoConfig;

    private final CurrentUserDBDao currentUserDBDao;
    private final MediaVendorEntityDao mediaVendorEntityDao;
    private final ModuleEntityDao moduleEntityDao;
    private final MusicCategoryDao musicCategoryDao;
    private final MusicVendorDao musicVendorDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold an entry for each of the five DAO classes, or get returns null
        // and clone throws NullPointerException; cloning keeps the identity scope set on the next
        // line on this session's copy rather than on the map's config.
        currentUserDBDaoConfig = daoConfigMap.get(CurrentUserDBDao.class).clone();
        currentUserDBDaoConfig.initIdentityScope(type);

        mediaVendorEntityDaoConfig = daoConfigMap.get(MediaVendorEntityDao.class).clone();
        mediaVendorEntityDaoConfig.initIdentityScope(type);

        moduleEntityDaoConfig = daoConfigMap.get(ModuleEntityDao.class).clone();
        moduleEntityDaoConfig.initIdentityScope(type);

        musicCategoryDaoConfig = daoConfigMap.get(MusicCategoryDao.class).clone();
        musicCategoryDaoConfig.initIdentityScope(type);

        musicVendorDaoConfig = daoConfigMap.get(MusicVendorDao.class).clone();
        musicVendorDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, since each DAO takes its
        // config at construction; passing this lets each DAO reach back to the session.
        currentUserDBDao = new CurrentUserDBDao(currentUserDBDaoConfig, this);
        mediaVendorEntityDao = new MediaVendorEntityDao(mediaVendorEntityDaoConfig, this);
        moduleEntityDao = new ModuleEntityDao(moduleEntityDaoConfig, this);
        musicCategoryDao = new MusicCategoryDao(musicCategoryDaoConfig, this);
        musicVendorDao = new MusicVendorDao(musicVendorDaoConfig, this);

        // Registration keys each DAO by entity class, which is how the inherited session methods
        // that take a bare entity find the DAO that handles it.
        registerDao(CurrentUserDB.class, currentUserDBDao);
        registerDao(MediaVendorEntity.class, mediaVendorEntityDao);
        registerDao(ModuleEntity.class, moduleEntityDao);
        registerDao(MusicCategory.class, musicCategoryDao);
        registerDao(MusicVendor.class, musicVendorDao);
    }
    
    /**
     * Only empties cached entities held by the identity scopes; no rows in the database are
     * touched.
     */
    public void clear() {
        currentUserDBDaoConfig.clearIdentityScope();
        mediaVendorEntityDaoConfig.clearIdentityScope();
        moduleEntityDaoConfig.clearIdentityScope();
        musicCategoryDaoConfig.clearIdentityScope();
        musicVendorDaoConfig.clearIdentityScope();
    }

    public CurrentUserDBDao getCurrentUserDBDao() {
        return currentUserDBDao;
    }

    public MediaVendorEntityDao getMediaVendorEntityDao() {
        return mediaVendorEntityDao;
    }

    public ModuleEntityDao getModuleEntityDao() {
        return moduleEntityDao;
    }

    public MusicCategoryDao getMusicCategoryDao() {
        return musicCategoryDao;
    }

    public MusicVendorDao getMusicVendorDao() {
        return musicVendorDao;
    }

}
