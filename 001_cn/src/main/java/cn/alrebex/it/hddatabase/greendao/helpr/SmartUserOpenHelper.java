/*
 * Opens the database through DaoMaster's helper and overrides only the upgrade step. onUpgrade
 * logs both versions, then hands the database to MigrationHelper together with two things: a
 * listener that drops and recreates the whole DaoMaster schema, and the list of DAO classes whose
 * rows are carried across.
 */
package cn.alrebex.it.hddatabase.greendao.helpr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.alrebex.it.hddatabase.greendao.BrandEntityDao;
import cn.alrebex.it.hddatabase.greendao.CacheBrandEntityDao;
import cn.alrebex.it.hddatabase.greendao.CacheCategoryEntityDao;
import cn.alrebex.it.hddatabase.greendao.CacheProdAttrEntityDao;
import cn.alrebex.it.hddatabase.greendao.CategoryEntityDao;
import cn.alrebex.it.hddatabase.greendao.CommonDvEntityDao;
import cn.alrebex.it.hddatabase.greendao.DaoMaster;
import cn.alrebex.it.hddatabase.greendao.DeviceConfigEntityDao;
import cn.alrebex.it.hddatabase.greendao.DeviceEntityDao;
import cn.alrebex.it.hddatabase.greendao.DeviceSortEntityDao;
import cn.alrebex.it.hddatabase.greendao.EnvironmentEntityDao;
import cn.alrebex.it.hddatabase.greendao.EnvironmentOrderEntityDao;
import cn.alrebex.it.hddatabase.greendao.FamilyEntityDao;
import cn.alrebex.it.hddatabase.greendao.FolderEntityDao;
import cn.alrebex.it.hddatabase.greendao.FolderSortEntityDao;
import cn.alrebex.it.hddatabase.greendao.HomeDeviceOrderEntityDao;
import cn.alrebex.it.hddatabase.greendao.MessageEntityDao;
import cn.alrebex.it.hddatabase.greendao.ProductEntityDao;
import cn.alrebex.it.hddatabase.greendao.RoomDeviceOrderEntityDao;
import cn.alrebex.it.hddatabase.greendao.SceneEntityDao;
import cn.alrebex.it.hddatabase.greendao.SceneInfoEntityDao;
import cn.alrebex.it.hddatabase.greendao.SceneObjectModeEntityDao;
import cn.alrebex.it.hddatabase.greendao.SceneOrderEntityDao;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntityDao;
import cn.alrebex.it.hddatabase.greendao.SyncNewMemberEntityDao;
import cn.alrebex.it.hddatabase.greendao.UseBehaviorHistoryEntityDao;
import cn.alrebex.it.hddatabase.greendao.UserEntityDao;
import cn.alrebex.it.hddatabase.greendao.UserJoinFamilyEntityDao;
import cn.alrebex.it.hddatabase.greendao.WebAppInfoEntityDao;
import cn.alrebex.it.logger.BHLog;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

/**
 * Opens a user's own database. Unlike DaoMaster.DevOpenHelper, a schema change keeps the user's
 * rows: MigrationHelper copies every table aside, recreates the schema and copies back the
 * columns the two versions share.
 */
public class SmartUserOpenHelper extends DaoMaster.OpenHelper {

    private static final String TAG = "SmartUserOpenHelper";

    /**
     * Passes the name and cursor factory straight to DaoMaster.OpenHelper, which creates the
     * tables of a new database; this class adds no state of its own.
     */
    public SmartUserOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Runs once for any version step, so a jump such as 3 to 7 goes through a single migration
     * rather than one per version. The version numbers are only logged and never used to branch.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        BHLog.i(TAG, "onUpgrade, oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        // Only the DAO classes listed after the listener have their rows saved to temporary tables
        // and copied back. A table that DaoMaster creates but that is left out of this list is
        // dropped and recreated by the listener, so it comes back empty after an upgrade. Add each
        // new entity's DAO here as well.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        // The listener recreates the tables with DaoMaster's own statements, so
                        // they match the current entity definitions; ifNotExists is forwarded
                        // unchanged from MigrationHelper.
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        // This drops every DaoMaster table, including any missing from the list,
                        // after MigrationHelper has saved the listed ones aside.
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                },
                BrandEntityDao.class, CategoryEntityDao.class, CommonDvEntityDao.class, DeviceConfigEntityDao.class,
                DeviceEntityDao.class, DeviceSortEntityDao.class, EnvironmentEntityDao.class,
                EnvironmentOrderEntityDao.class, FamilyEntityDao.class, FolderEntityDao.class, FolderSortEntityDao.class,
                HomeDeviceOrderEntityDao.class, MessageEntityDao.class, ProductEntityDao.class,
                RoomDeviceOrderEntityDao.class, SceneEntityDao.class, SceneInfoEntityDao.class,
                SceneObjectModeEntityDao.class, SceneOrderEntityDao.class, ScenePicEntityDao.class,
                SyncNewMemberEntityDao.class, UseBehaviorHistoryEntityDao.class, UserEntityDao.class,
                UserJoinFamilyEntityDao.class, WebAppInfoEntityDao.class, CacheBrandEntityDao.class,
                CacheCategoryEntityDao.class, CacheProdAttrEntityDao.class);
    }
}
