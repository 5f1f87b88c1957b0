/*
 * Builds and opens the SQLite schema behind the app's greenDAO entities, and hands out sessions
 * that give access to their DAOs. The static create and drop methods call each of the 28 DAO
 * classes in the same order. The open helpers call them when Android creates or upgrades the
 * database file, using SCHEMA_VERSION as the target version. Once the database is open, the
 * constructor registers the same 28 classes into daoConfigMap, and every session is built from
 * that map. When a DAO is added or removed, it must be changed in all three lists, and the version
 * must be raised.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 52): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This is the version handed to the open helpers; a stored version that differs from it
     * triggers onUpgrade, so it must rise with any table change.
     */
    public static final int SCHEMA_VERSION = 52;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE TABLE fails on a table that already exists, so that
        // flag suits only an empty database; passing true skips existing tables and leaves their
        // columns unchanged.
        BrandEntityDao.createTable(db, ifNotExists);
        CategoryEntityDao.createTable(db, ifNotExists);
        CommonDvEntityDao.createTable(db, ifNotExists);
        DeviceConfigEntityDao.createTable(db, ifNotExists);
        DeviceEntityDao.createTable(db, ifNotExists);
        DeviceSortEntityDao.createTable(db, ifNotExists);
        EnvironmentEntityDao.createTable(db, ifNotExists);
        EnvironmentOrderEntityDao.createTable(db, ifNotExists);
        FamilyEntityDao.createTable(db, ifNotExists);
        FolderEntityDao.createTable(db, ifNotExists);
        FolderSortEntityDao.createTable(db, ifNotExists);
        HomeDeviceOrderEntityDao.createTable(db, ifNotExists);
        MessageEntityDao.createTable(db, ifNotExists);
        ProductEntityDao.createTable(db, ifNotExists);
        RoomDeviceOrderEntityDao.createTable(db, ifNotExists);
        SceneEntityDao.createTable(db, ifNotExists);
        SceneInfoEntityDao.createTable(db, ifNotExists);
        SceneObjectModeEntityDao.createTable(db, ifNotExists);
        SceneOrderEntityDao.createTable(db, ifNotExists);
        ScenePicEntityDao.createTable(db, ifNotExists);
        SyncNewMemberEntityDao.createTable(db, ifNotExists);
        UseBehaviorHistoryEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        UserJoinFamilyEntityDao.createTable(db, ifNotExists);
        WebAppInfoEntityDao.createTable(db, ifNotExists);
        CacheBrandEntityDao.createTable(db, ifNotExists);
        CacheCategoryEntityDao.createTable(db, ifNotExists);
        CacheProdAttrEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, tables that are absent are skipped instead of raising an SQL error,
        // so a partly built schema can still be cleared.
        BrandEntityDao.dropTable(db, ifExists);
        CategoryEntityDao.dropTable(db, ifExists);
        CommonDvEntityDao.dropTable(db, ifExists);
        DeviceConfigEntityDao.dropTable(db, ifExists);
        DeviceEntityDao.dropTable(db, ifExists);
        DeviceSortEntityDao.dropTable(db, ifExists);
        EnvironmentEntityDao.dropTable(db, ifExists);
        EnvironmentOrderEntityDao.dropTable(db, ifExists);
        FamilyEntityDao.dropTable(db, ifExists);
        FolderEntityDao.dropTable(db, ifExists);
        FolderSortEntityDao.dropTable(db, ifExists);
        HomeDeviceOrderEntityDao.dropTable(db, ifExists);
        MessageEntityDao.dropTable(db, ifExists);
        ProductEntityDao.dropTable(db, ifExists);
        RoomDeviceOrderEntityDao.dropTable(db, ifExists);
        SceneEntityDao.dropTable(db, ifExists);
        SceneInfoEntityDao.dropTable(db, ifExists);
        SceneObjectModeEntityDao.dropTable(db, ifExists);
        SceneOrderEntityDao.dropTable(db, ifExists);
        ScenePicEntityDao.dropTable(db, ifExists);
        SyncNewMemberEntityDao.dropTable(db, ifExists);
        UseBehaviorHistoryEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        UserJoinFamilyEntityDao.dropTable(db, ifExists);
        WebAppInfoEntityDao.dropTable(db, ifExists);
        CacheBrandEntityDao.dropTable(db, ifExists);
        CacheCategoryEntityDao.dropTable(db, ifExists);
        CacheProdAttrEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Only table creation is supplied here; subclasses decide what an upgrade does, as
     * DevOpenHelper does below.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // onCreate runs only when the database file has no tables yet, so the plain create
            // cannot collide with existing tables.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Example: a file stored at version 51 opened against 52 calls this with (51, 52), and all
         * 28 tables come back empty, so every stored row is lost.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Dropping comes before onCreate because onCreate uses ifNotExists false and would
            // fail on any table left behind.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Creates a new DAO master for the given SQLiteDatabase by wrapping it in a {@link StandardDatabase}.
     * To get DAO objects, see {@link #newSession()}.
     *
     * @param db The SQLiteDatabase.
     */
    public DaoMaster(SQLiteDatabase db) {
        // The raw Android handle is wrapped so the same registration path below serves both
        // constructor forms.
        this(new StandardDatabase(db));
    }

    /**
     * Creates a new DAO master for the given {@link Database} and registers all DAO classes.
     * To get DAO objects, see {@link #newSession()}.
     *
     * @param db The {@link Database} which is a low-level abstraction of the underlying database.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DAO config to daoConfigMap; a DAO left out here cannot be
        // obtained from any session, even if its table exists.
        registerDaoClass(BrandEntityDao.class);
        registerDaoClass(CategoryEntityDao.class);
        registerDaoClass(CommonDvEntityDao.class);
        registerDaoClass(DeviceConfigEntityDao.class);
        registerDaoClass(DeviceEntityDao.class);
        registerDaoClass(DeviceSortEntityDao.class);
        registerDaoClass(EnvironmentEntityDao.class);
        registerDaoClass(EnvironmentOrderEntityDao.class);
        registerDaoClass(FamilyEntityDao.class);
        registerDaoClass(FolderEntityDao.class);
        registerDaoClass(FolderSortEntityDao.class);
        registerDaoClass(HomeDeviceOrderEntityDao.class);
        registerDaoClass(MessageEntityDao.class);
        registerDaoClass(ProductEntityDao.class);
        registerDaoClass(RoomDeviceOrderEntityDao.class);
        registerDaoClass(SceneEntityDao.class);
        registerDaoClass(SceneInfoEntityDao.class);
        registerDaoClass(SceneObjectModeEntityDao.class);
        registerDaoClass(SceneOrderEntityDao.class);
        registerDaoClass(ScenePicEntityDao.class);
        registerDaoClass(SyncNewMemberEntityDao.class);
        registerDaoClass(UseBehaviorHistoryEntityDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(UserJoinFamilyEntityDao.class);
        registerDaoClass(WebAppInfoEntityDao.class);
        registerDaoClass(CacheBrandEntityDao.class);
        registerDaoClass(CacheCategoryEntityDao.class);
        registerDaoClass(CacheProdAttrEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // The Session identity scope caches loaded entities per session, so loading the same key
        // twice in one session returns the same object instead of a fresh copy.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // The caller picks the caching mode; IdentityScopeType.None, for example, makes every
        // query build new entity objects.
        return new DaoSession(db, type, daoConfigMap);
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new helper and master without caching them, and getWritableDb is the
        // step that runs onCreate or the dropping onUpgrade before the session is returned.
        Database db = new DaoMaster.DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

}
