/*
 * Opens and holds three greenDAO sessions, each on its own SQLite file: a shared one named
 * hd_home, a per-user one named after the user id, and one named hd_preset. Each make method
 * creates a session and the matching get method returns it. A get therefore returns null until its
 * make has run, and the user getter also returns null after clearUser. The hd_home and hd_preset
 * sessions are built once, using double-checked locking on separate lock objects. The user session
 * is rebuilt whenever makeUser gets a different user id.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.alrebex.it.hddatabase.greendao.helpr.SmartUserOpenHelper;
import cn.alrebex.it.logger.BHLog;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

public class GreendaoFactory {

    private static final String TAG = "GreendaoFactory";

    /**
     * Each database has its own lock, so opening one never waits on another.
     */
    private static final Object sDaoLock = new Object();

    private static final Object sUserDaoLock = new Object();
    private static final Object sEncryptDaoLock = new Object();

    private static DaoMaster sMaster;

    private static DaoMaster sUserMaster;
    private static DaoMaster sEncryptMaster;

    /**
     * Volatile so the unlocked null check in make sees either null or a fully built session.
     */
    private static volatile DaoSession sDaoSession;


    private static volatile DaoSession sUserDaoSession;
    private static volatile DaoSession sEncryptDaoSession;


    /**
     * The id the current user session was opened for; it is read and written only while holding
     * sUserDaoLock.
     */
    private static String mUserId;

    public static void make(Context context) {
        // Fast path that skips locking once the session exists.
        if (sDaoSession != null) {
            BHLog.i(TAG, "sDaoSession has init.");
            return;
        }
        synchronized (sDaoLock) {
            // Checked again under the lock because another thread may have finished setup between
            // the first check and taking the lock.
            if (sDaoSession == null) {
                BHLog.i(TAG, "setupDatabase, begin = " + System.currentTimeMillis());

                DaoMaster.DevOpenHelper helper =
                        new DaoMaster.DevOpenHelper(context, "hd_home", null);
                // Opens or creates the database file, running the helper's create or upgrade step
                // first when needed.
                SQLiteDatabase db = helper.getWritableDatabase();
                sMaster = new DaoMaster(db);

                sDaoSession = sMaster.newSession();

                BHLog.i(TAG, "setupDatabase, end = " + System.currentTimeMillis());
            } else {
                BHLog.i(TAG, "sDaoSession has init2.");
            }
        }

    }
    public static void makeUser(Context context, String userId) {

        synchronized (sUserDaoLock) {
            // A null or empty id leaves any existing user session untouched.
            if (userId == null || userId.isEmpty()) {
                BHLog.e(TAG, "Error! userId is empty. Cann't create DBMaster.");
                return;
            }
            // Example: makeUser(ctx, "42") twice opens user_42 once; a later makeUser(ctx, "7")
            // opens user_7 and replaces the session returned by getUserDaoSession.
            if (userId.equals(mUserId)) {
                BHLog.i(TAG, "The user DBMaster has already created! new userId = " + userId + ", current userId = " + mUserId);
                return;
            }
            BHLog.i(TAG, "setupDatabase, begin = " + System.currentTimeMillis());

            String userDbName = "user_" + userId;

            // Clears the migration library's global DEBUG flag before the helper is built.
            MigrationHelper.DEBUG = false;
            SmartUserOpenHelper helper =
                    new SmartUserOpenHelper(context, userDbName, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            sUserMaster = new DaoMaster(db);

            sUserDaoSession = sUserMaster.newSession();
            // Set only after the session exists, so if opening throws, the old id stays and a
            // later call tries again.
            mUserId = userId;

            BHLog.i(TAG, "setupDatabase, end = " + System.currentTimeMillis());
        }

    }
    public static void makeEncrypt(Context context) {
        if (sEncryptDaoSession != null) {
            BHLog.i(TAG, "sEncryptDaoSession has init.");
            return;
        }
        synchronized (sEncryptDaoLock) {
            if (sEncryptDaoSession == null) {
                BHLog.i(TAG, "setupDatabase, makeEncrypt begin = " + System.currentTimeMillis());

                DaoMaster.DevOpenHelper helper =
                        new DaoMaster.DevOpenHelper(context, "hd_preset", null);
                SQLiteDatabase db = helper.getWritableDatabase();
                sEncryptMaster = new DaoMaster(db);

                sEncryptDaoSession = sEncryptMaster.newSession();

                BHLog.i(TAG, "setupDatabase, makeEncrypt end = " + System.currentTimeMillis());
            } else {
                BHLog.i(TAG, "sEncryptDaoSession has init2.");
            }
        }

    }

    /**
     * Takes the same lock as makeUser so a concurrent switch cannot interleave; afterwards even
     * the previous id opens its database again.
     */
    public static void clearUser() {
        synchronized (sUserDaoLock) {
            sUserMaster = null;
            sUserDaoSession = null;
            mUserId = null;
        }
    }

    public static void release() {
    }

    public static DaoSession getDaoSession() {
        return sDaoSession;
    }

    public static DaoSession getUserDaoSession() {
        return sUserDaoSession;
    }
    public static DaoSession getsEncryptDaoSession() {
        return sEncryptDaoSession;
    }

}
