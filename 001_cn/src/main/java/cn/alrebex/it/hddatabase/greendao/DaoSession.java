/*
 * Builds one greenDAO session over a single database. For each of the 28 entity tables, it copies
 * the per-DAO configuration from the map it is given, gives that copy its own identity scope,
 * creates the DAO from it, and registers the DAO under its entity class. Callers reach a table
 * either through the typed getters or through the base session's generic entity methods, which
 * look the DAO up by entity class. Configs and DAOs are final and are set once in the constructor.
 * clear() is the only other method that acts on them, and it empties every config's identity
 * scope.
 */
package cn.alrebex.it.hddatabase.greendao;

import cn.alrebex.it.hddatabase.greendao.cache.CacheBrandEntity;
import cn.alrebex.it.hddatabase.greendao.cache.CacheCategoryEntity;
import cn.alrebex.it.hddatabase.greendao.cache.CacheProdAttrEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * There is one configuration per DAO. Each is a clone of the matching entry in the
     * constructor's map, so the identity scope created on it below belongs to this session alone.
     * Several sessions built from the same map therefore keep separate entity caches. The fields
     * are kept so that clear() can reach every scope.
     */
    private final DaoConfig brandEntityDaoConfig;
    private final DaoConfig categoryEntityDaoConfig;
    private final DaoConfig commonDvEntityDaoConfig;
    private final DaoConfig deviceConfigEntityDaoConfig;
    private final DaoConfig deviceEntityDaoConfig;
    private final DaoConfig deviceSortEntityDaoConfig;
    private final DaoConfig environmentEntityDaoConfig;
    private final DaoConfig environmentOrderEntityDaoConfig;
    private final DaoConfig familyEntityDaoConfig;
    private final DaoConfig folderEntityDaoConfig;
    private final DaoConfig folderSortEntityDaoConfig;
    private final DaoConfig homeDeviceOrderEntityDaoConfig;
    private final DaoConfig messageEntityDaoConfig;
    private final DaoConfig productEntityDaoConfig;
    private final DaoConfig roomDeviceOrderEntityDaoConfig;
    private final DaoConfig sceneEntityDaoConfig;
    private final DaoConfig sceneInfoEntityDaoConfig;
    private final DaoConfig sceneObjectModeEntityDaoConfig;
    private final DaoConfig sceneOrderEntityDaoConfig;
    private final DaoConfig scenePicEntityDaoConfig;
    private final DaoConfig syncNewMemberEntityDaoConfig;
    private final DaoConfig useBehaviorHistoryEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig userJoinFamilyEntityDaoConfig;
    private final DaoConfig webAppInfoEntityDaoConfig;
    private final DaoConfig cacheBrandEntityDaoConfig;
    private final DaoConfig cacheCategoryEntityDaoConfig;
    private final DaoConfig cacheProdAttrEntityDaoConfig;

    /**
     * Each DAO is created once in the constructor from its matching config, with this session as
     * owner. The same instance is returned by its getter and found through the entity-class
     * registration below.
     */
    private final BrandEntityDao brandEntityDao;
    private final CategoryEntityDao categoryEntityDao;
    private final CommonDvEntityDao commonDvEntityDao;
    private final DeviceConfigEntityDao deviceConfigEntityDao;
    private final DeviceEntityDao deviceEntityDao;
    private final DeviceSortEntityDao deviceSortEntityDao;
    private final EnvironmentEntityDao environmentEntityDao;
    private final EnvironmentOrderEntityDao environmentOrderEntityDao;
    private final FamilyEntityDao familyEntityDao;
    private final FolderEntityDao folderEntityDao;
    private final FolderSortEntityDao folderSortEntityDao;
    private final HomeDeviceOrderEntityDao homeDeviceOrderEntityDao;
    private final MessageEntityDao messageEntityDao;
    private final ProductEntityDao productEntityDao;
    private final RoomDeviceOrderEntityDao roomDeviceOrderEntityDao;
    private final SceneEntityDao sceneEntityDao;
    private final SceneInfoEntityDao sceneInfoEntityDao;
    private final SceneObjectModeEntityDao sceneObjectModeEntityDao;
    private final SceneOrderEntityDao sceneOrderEntityDao;
    private final ScenePicEntityDao scenePicEntityDao;
    private final SyncNewMemberEntityDao syncNewMemberEntityDao;
    private final UseBehaviorHistoryEntityDao useBehaviorHistoryEntityDao;
    private final UserEntityDao userEntityDao;
    private final UserJoinFamilyEntityDao userJoinFamilyEntityDao;
    private final WebAppInfoEntityDao webAppInfoEntityDao;
    private final CacheBrandEntityDao cacheBrandEntityDao;
    private final CacheCategoryEntityDao cacheCategoryEntityDao;
    private final CacheProdAttrEntityDao cacheProdAttrEntityDao;

    /**
     * db is the database all DAOs run on. type chooses the identity scope each config gets:
     * IdentityScopeType.None leaves the configs without a cache, and Session caches loaded
     * entities by key. daoConfigMap must hold an entry for each of the 28 DAO classes. A missing
     * entry makes get return null, and the chained clone() then throws a NullPointerException, so
     * construction aborts.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps db for its own helpers, such as getDatabase() and the runInTx and
        // callInTx transaction wrappers.
        super(db);

        // Every table follows the same two steps: clone the map's config, then call
        // initIdentityScope on the clone. The map's own entry is never changed, so the map can
        // seed further sessions. For example, two sessions built with type Session from one map
        // get two separate brand-table scopes, and each caches its own loaded brand instances.
        brandEntityDaoConfig = daoConfigMap.get(BrandEntityDao.class).clone();
        brandEntityDaoConfig.initIdentityScope(type);

        categoryEntityDaoConfig = daoConfigMap.get(CategoryEntityDao.class).clone();
        categoryEntityDaoConfig.initIdentityScope(type);

        commonDvEntityDaoConfig = daoConfigMap.get(CommonDvEntityDao.class).clone();
        commonDvEntityDaoConfig.initIdentityScope(type);

        deviceConfigEntityDaoConfig = daoConfigMap.get(DeviceConfigEntityDao.class).clone();
        deviceConfigEntityDaoConfig.initIdentityScope(type);

        deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        deviceEntityDaoConfig.initIdentityScope(type);

        deviceSortEntityDaoConfig = daoConfigMap.get(DeviceSortEntityDao.class).clone();
        deviceSortEntityDaoConfig.initIdentityScope(type);

        environmentEntityDaoConfig = daoConfigMap.get(EnvironmentEntityDao.class).clone();
        environmentEntityDaoConfig.initIdentityScope(type);

        environmentOrderEntityDaoConfig = daoConfigMap.get(EnvironmentOrderEntityDao.class).clone();
        environmentOrderEntityDaoConfig.initIdentityScope(type);

        familyEntityDaoConfig = daoConfigMap.get(FamilyEntityDao.class).clone();
        familyEntityDaoConfig.initIdentityScope(type);

        folderEntityDaoConfig = daoConfigMap.get(FolderEntityDao.class).clone();
        folderEntityDaoConfig.initIdentityScope(type);

        folderSortEntityDaoConfig = daoConfigMap.get(FolderSortEntityDao.class).clone();
        folderSortEntityDaoConfig.initIdentityScope(type);

        homeDeviceOrderEntityDaoConfig = daoConfigMap.get(HomeDeviceOrderEntityDao.class).clone();
        homeDeviceOrderEntityDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        productEntityDaoConfig = daoConfigMap.get(ProductEntityDao.class).clone();
        productEntityDaoConfig.initIdentityScope(type);

        roomDeviceOrderEntityDaoConfig = daoConfigMap.get(RoomDeviceOrderEntityDao.class).clone();
        roomDeviceOrderEntityDaoConfig.initIdentityScope(type);

        sceneEntityDaoConfig = daoConfigMap.get(SceneEntityDao.class).clone();
        sceneEntityDaoConfig.initIdentityScope(type);

        sceneInfoEntityDaoConfig = daoConfigMap.get(SceneInfoEntityDao.class).clone();
        sceneInfoEntityDaoConfig.initIdentityScope(type);

        sceneObjectModeEntityDaoConfig = daoConfigMap.get(SceneObjectModeEntityDao.class).clone();
        sceneObjectModeEntityDaoConfig.initIdentityScope(type);

        sceneOrderEntityDaoConfig = daoConfigMap.get(SceneOrderEntityDao.class).clone();
        sceneOrderEntityDaoConfig.initIdentityScope(type);

        scenePicEntityDaoConfig = daoConfigMap.get(ScenePicEntityDao.class).clone();
        scenePicEntityDaoConfig.initIdentityScope(type);

        syncNewMemberEntityDaoConfig = daoConfigMap.get(SyncNewMemberEntityDao.class).clone();
        syncNewMemberEntityDaoConfig.initIdentityScope(type);

        useBehaviorHistoryEntityDaoConfig = daoConfigMap.get(UseBehaviorHistoryEntityDao.class).clone();
        useBehaviorHistoryEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        userJoinFamilyEntityDaoConfig = daoConfigMap.get(UserJoinFamilyEntityDao.class).clone();
        userJoinFamilyEntityDaoConfig.initIdentityScope(type);

        webAppInfoEntityDaoConfig = daoConfigMap.get(WebAppInfoEntityDao.class).clone();
        webAppInfoEntityDaoConfig.initIdentityScope(type);

        // The three cache-table configs are set up exactly like the others. Only their entity
        // classes come from the imported cache subpackage; their DAO classes resolve in this
        // package.
        cacheBrandEntityDaoConfig = daoConfigMap.get(CacheBrandEntityDao.class).clone();
        cacheBrandEntityDaoConfig.initIdentityScope(type);

        cacheCategoryEntityDaoConfig = daoConfigMap.get(CacheCategoryEntityDao.class).clone();
        cacheCategoryEntityDaoConfig.initIdentityScope(type);

        cacheProdAttrEntityDaoConfig = daoConfigMap.get(CacheProdAttrEntityDao.class).clone();
        cacheProdAttrEntityDaoConfig.initIdentityScope(type);

        // DAOs are constructed only after every config has received its identity scope, so each
        // DAO is built from a config that already carries the scope chosen by type. Registration
        // follows once all 28 DAOs exist.
        brandEntityDao = new BrandEntityDao(brandEntityDaoConfig, this);
        categoryEntityDao = new CategoryEntityDao(categoryEntityDaoConfig, this);
        commonDvEntityDao = new CommonDvEntityDao(commonDvEntityDaoConfig, this);
        deviceConfigEntityDao = new DeviceConfigEntityDao(deviceConfigEntityDaoConfig, this);
        deviceEntityDao = new DeviceEntityDao(deviceEntityDaoConfig, this);
        deviceSortEntityDao = new DeviceSortEntityDao(deviceSortEntityDaoConfig, this);
        environmentEntityDao = new EnvironmentEntityDao(environmentEntityDaoConfig, this);
        environmentOrderEntityDao = new EnvironmentOrderEntityDao(environmentOrderEntityDaoConfig, this);
        familyEntityDao = new FamilyEntityDao(familyEntityDaoConfig, this);
        folderEntityDao = new FolderEntityDao(folderEntityDaoConfig, this);
        folderSortEntityDao = new FolderSortEntityDao(folderSortEntityDaoConfig, this);
        homeDeviceOrderEntityDao = new HomeDeviceOrderEntityDao(homeDeviceOrderEntityDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        productEntityDao = new ProductEntityDao(productEntityDaoConfig, this);
        roomDeviceOrderEntityDao = new RoomDeviceOrderEntityDao(roomDeviceOrderEntityDaoConfig, this);
        sceneEntityDao = new SceneEntityDao(sceneEntityDaoConfig, this);
        sceneInfoEntityDao = new SceneInfoEntityDao(sceneInfoEntityDaoConfig, this);
        sceneObjectModeEntityDao = new SceneObjectModeEntityDao(sceneObjectModeEntityDaoConfig, this);
        sceneOrderEntityDao = new SceneOrderEntityDao(sceneOrderEntityDaoConfig, this);
        scenePicEntityDao = new ScenePicEntityDao(scenePicEntityDaoConfig, this);
        syncNewMemberEntityDao = new SyncNewMemberEntityDao(syncNewMemberEntityDaoConfig, this);
        useBehaviorHistoryEntityDao = new UseBehaviorHistoryEntityDao(useBehaviorHistoryEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        userJoinFamilyEntityDao = new UserJoinFamilyEntityDao(userJoinFamilyEntityDaoConfig, this);
        webAppInfoEntityDao = new WebAppInfoEntityDao(webAppInfoEntityDaoConfig, this);
        cacheBrandEntityDao = new CacheBrandEntityDao(cacheBrandEntityDaoConfig, this);
        cacheCategoryEntityDao = new CacheCategoryEntityDao(cacheCategoryEntityDaoConfig, this);
        cacheProdAttrEntityDao = new CacheProdAttrEntityDao(cacheProdAttrEntityDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session. This is what lets
        // generic calls such as insert(entity) or load(SomeEntity.class, key) find the right
        // table. An entity class left out here would make those generic calls fail for it, even
        // though its typed getter would still work.
        registerDao(BrandEntity.class, brandEntityDao);
        registerDao(CategoryEntity.class, categoryEntityDao);
        registerDao(CommonDvEntity.class, commonDvEntityDao);
        registerDao(DeviceConfigEntity.class, deviceConfigEntityDao);
        registerDao(DeviceEntity.class, deviceEntityDao);
        registerDao(DeviceSortEntity.class, deviceSortEntityDao);
        registerDao(EnvironmentEntity.class, environmentEntityDao);
        registerDao(EnvironmentOrderEntity.class, environmentOrderEntityDao);
        registerDao(FamilyEntity.class, familyEntityDao);
        registerDao(FolderEntity.class, folderEntityDao);
        registerDao(FolderSortEntity.class, folderSortEntityDao);
        registerDao(HomeDeviceOrderEntity.class, homeDeviceOrderEntityDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(ProductEntity.class, productEntityDao);
        registerDao(RoomDeviceOrderEntity.class, roomDeviceOrderEntityDao);
        registerDao(SceneEntity.class, sceneEntityDao);
        registerDao(SceneInfoEntity.class, sceneInfoEntityDao);
        registerDao(SceneObjectModeEntity.class, sceneObjectModeEntityDao);
        registerDao(SceneOrderEntity.class, sceneOrderEntityDao);
        registerDao(ScenePicEntity.class, scenePicEntityDao);
        registerDao(SyncNewMemberEntity.class, syncNewMemberEntityDao);
        registerDao(UseBehaviorHistoryEntity.class, useBehaviorHistoryEntityDao);
        registerDao(UserEntity.class, userEntityDao);
        registerDao(UserJoinFamilyEntity.class, userJoinFamilyEntityDao);
        registerDao(WebAppInfoEntity.class, webAppInfoEntityDao);
        registerDao(CacheBrandEntity.class, cacheBrandEntityDao);
        registerDao(CacheCategoryEntity.class, cacheCategoryEntityDao);
        registerDao(CacheProdAttrEntity.class, cacheProdAttrEntityDao);
    }
    
    /**
     * Empties the identity scope of every config, so later loads through any DAO query the
     * database instead of returning previously cached instances. Entity objects already held by
     * callers are not touched. When the session was built with type None, there is no scope and
     * each call does nothing. This list must name all 28 configs; any config left out keeps its
     * cached entities after clear().
     */
    public void clear() {
        brandEntityDaoConfig.clearIdentityScope();
        categoryEntityDaoConfig.clearIdentityScope();
        commonDvEntityDaoConfig.clearIdentityScope();
        deviceConfigEntityDaoConfig.clearIdentityScope();
        deviceEntityDaoConfig.clearIdentityScope();
        deviceSortEntityDaoConfig.clearIdentityScope();
        environmentEntityDaoConfig.clearIdentityScope();
        environmentOrderEntityDaoConfig.clearIdentityScope();
        familyEntityDaoConfig.clearIdentityScope();
        folderEntityDaoConfig.clearIdentityScope();
        folderSortEntityDaoConfig.clearIdentityScope();
        homeDeviceOrderEntityDaoConfig.clearIdentityScope();
        messageEntityDaoConfig.clearIdentityScope();
        productEntityDaoConfig.clearIdentityScope();
        roomDeviceOrderEntityDaoConfig.clearIdentityScope();
        sceneEntityDaoConfig.clearIdentityScope();
        sceneInfoEntityDaoConfig.clearIdentityScope();
        sceneObjectModeEntityDaoConfig.clearIdentityScope();
        sceneOrderEntityDaoConfig.clearIdentityScope();
        scenePicEntityDaoConfig.clearIdentityScope();
        syncNewMemberEntityDaoConfig.clearIdentityScope();
        useBehaviorHistoryEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
        userJoinFamilyEntityDaoConfig.clearIdentityScope();
        webAppInfoEntityDaoConfig.clearIdentityScope();
        cacheBrandEntityDaoConfig.clearIdentityScope();
        cacheCategoryEntityDaoConfig.clearIdentityScope();
        cacheProdAttrEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls give the same
     * object, and it is never null once the session exists.
     */
    public BrandEntityDao getBrandEntityDao() {
        return brandEntityDao;
    }

    public CategoryEntityDao getCategoryEntityDao() {
        return categoryEntityDao;
    }

    public CommonDvEntityDao getCommonDvEntityDao() {
        return commonDvEntityDao;
    }

    /**
     * This is the DAO for DeviceConfigEntity rows. That entity's equals and hashCode use only
     * device_uuid, so hash-based collections of loaded rows treat two rows with the same uuid as
     * one, whatever their family_id.
     */
    public DeviceConfigEntityDao getDeviceConfigEntityDao() {
        return deviceConfigEntityDao;
    }

    public DeviceEntityDao getDeviceEntityDao() {
        return deviceEntityDao;
    }

    public DeviceSortEntityDao getDeviceSortEntityDao() {
        return deviceSortEntityDao;
    }

    public EnvironmentEntityDao getEnvironmentEntityDao() {
        return environmentEntityDao;
    }

    public EnvironmentOrderEntityDao getEnvironmentOrderEntityDao() {
        return environmentOrderEntityDao;
    }

    public FamilyEntityDao getFamilyEntityDao() {
        return familyEntityDao;
    }

    public FolderEntityDao getFolderEntityDao() {
        return folderEntityDao;
    }

    public FolderSortEntityDao getFolderSortEntityDao() {
        return folderSortEntityDao;
    }

    public HomeDeviceOrderEntityDao getHomeDeviceOrderEntityDao() {
        return homeDeviceOrderEntityDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public ProductEntityDao getProductEntityDao() {
        return productEntityDao;
    }

    public RoomDeviceOrderEntityDao getRoomDeviceOrderEntityDao() {
        return roomDeviceOrderEntityDao;
    }

    public SceneEntityDao getSceneEntityDao() {
        return sceneEntityDao;
    }

    public SceneInfoEntityDao getSceneInfoEntityDao() {
        return sceneInfoEntityDao;
    }

    public SceneObjectModeEntityDao getSceneObjectModeEntityDao() {
        return sceneObjectModeEntityDao;
    }

    public SceneOrderEntityDao getSceneOrderEntityDao() {
        return sceneOrderEntityDao;
    }

    public ScenePicEntityDao getScenePicEntityDao() {
        return scenePicEntityDao;
    }

    public SyncNewMemberEntityDao getSyncNewMemberEntityDao() {
        return syncNewMemberEntityDao;
    }

    public UseBehaviorHistoryEntityDao getUseBehaviorHistoryEntityDao() {
        return useBehaviorHistoryEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public UserJoinFamilyEntityDao getUserJoinFamilyEntityDao() {
        return userJoinFamilyEntityDao;
    }

    public WebAppInfoEntityDao getWebAppInfoEntityDao() {
        return webAppInfoEntityDao;
    }

    /**
     * The three cache DAOs below work on entity types from the cache subpackage, and clear()
     * empties their scopes like every other table's.
     */
    public CacheBrandEntityDao getCacheBrandEntityDao() {
        return cacheBrandEntityDao;
    }

    public CacheCategoryEntityDao getCacheCategoryEntityDao() {
        return cacheCategoryEntityDao;
    }

    public CacheProdAttrEntityDao getCacheProdAttrEntityDao() {
        return cacheProdAttrEntityDao;
    }

}
