package cn.alrebex.it.smartshell.database.action;

import android.content.Context;

import cn.alrebex.it.smartshell.database.greendao.DaoMaster;
import cn.alrebex.it.smartshell.database.greendao.DaoSession;

/**
 * Opens the shell's own database (music categories and vendors, media platform authorisations)
 * once, in the Application, and hands out its session.
 */
public class DatabaseManager {

    private static final String DB_NAME = "smart_shell";

    private static volatile DatabaseManager sInstance;

    private final DaoSession mBaseDaoSession;

    private DatabaseManager(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        mBaseDaoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    /**
     * Opens the database on the first call; later calls keep the open one.
     */
    public static void init(Context context) {
        if (sInstance == null) {
            synchronized (DatabaseManager.class) {
                if (sInstance == null) {
                    sInstance = new DatabaseManager(context.getApplicationContext());
                }
            }
        }
    }

    /**
     * Null until init has run.
     */
    public static DatabaseManager get() {
        return sInstance;
    }

    public DaoSession getBaseDaoSession() {
        return mBaseDaoSession;
    }
}
