/*
 * Stand-in for GreenDaoUpgradeHelper's MigrationHelper (com.github.yuweiguocn.library.greendao),
 * which is served from JitPack only. Written from its callers: migrate() keeps the rows of the given
 * DAOs' tables across a schema change by copying each table aside, recreating the schema through the
 * listener, and copying back the columns the old and new tables share (new NOT NULL number columns
 * get 0). Only the members the project calls.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public final class MigrationHelper {

    public static boolean DEBUG = false;
    private static final String TAG = "MigrationHelper";
    private static final String TEMP_SUFFIX = "_TEMP";

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private MigrationHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        for (DaoConfig config : configs) {
            if (!tableExists(db, false, config.tablename)) {
                continue;
            }
            String temp = config.tablename + TEMP_SUFFIX;
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("CREATE TEMPORARY TABLE \"" + temp + "\" AS SELECT * FROM \"" + config.tablename + "\"");
            log("copied aside " + config.tablename);
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (DaoConfig config : configs) {
            String temp = config.tablename + TEMP_SUFFIX;
            if (!tableExists(db, true, temp)) {
                continue;
            }
            List<String> oldColumns = columns(db, temp);
            List<String> targets = new ArrayList<>();
            List<String> sources = new ArrayList<>();
            for (Property property : config.properties) {
                String column = "\"" + property.columnName + "\"";
                if (oldColumns.contains(property.columnName)) {
                    targets.add(column);
                    sources.add(column);
                } else if (property.type.isPrimitive()) {
                    targets.add(column);
                    sources.add("0");
                }
            }
            if (!targets.isEmpty()) {
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + TextUtils.join(",", targets)
                        + ") SELECT " + TextUtils.join(",", sources) + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
            log("restored " + config.tablename + " " + targets);
        }
    }

    private static boolean tableExists(Database db, boolean temporary, String table) {
        String master = temporary ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                new String[]{"table", table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            List<String> names = new ArrayList<>();
            for (String name : cursor.getColumnNames()) {
                names.add(name);
            }
            return names;
        } finally {
            cursor.close();
        }
    }

    private static void log(String msg) {
        if (DEBUG) {
            Log.d(TAG, msg);
        }
    }
}
