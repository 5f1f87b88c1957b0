/*
 * Keeps one SQLite table of log batches waiting for upload, each row holding a JSON array string,
 * a timestamp and an uploaded flag. Upload takes three calls in order: getLogData() reads up to
 * six pending rows and remembers the highest id it read, setIsUpLoad() flags pending rows up to
 * that id as uploaded, and cleanLogData() deletes every flagged row. getDBCount() reports how many
 * rows still wait. The lastReadLogId field is the state carried between the first two calls.
 */
package com.lorreno.opensdk.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorreno.common.log.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DBHelper extends SQLiteOpenHelper {

    private static final String TAG = "LCOpenSDK_SQLiteOpenHelper";
    private static final String DB_NAME = "log_cache.db";
    private static final String TABLE_NAME = "t_log_cache";//表的名字
    private static final String LOG_ID = "log_id";
    private static final String LOG_CONTENT = "log_content";
    private static final String MODIFY_TIME = "modify_time";
    private static final String IS_UPLOADED = "isUpLoaded";

    private static final String[] TABLE_COLUMNS = {LOG_ID, LOG_CONTENT, MODIFY_TIME, IS_UPLOADED};

    private static final String TABLE_CREATE_SQL =
            "create table " + TABLE_NAME + "(" + LOG_ID +" integer primary key autoincrement, "
                    + LOG_CONTENT +" text, "
                    + MODIFY_TIME +" integer, "
                    + IS_UPLOADED + " integer)";

    /**
     * Process-wide instance; volatile so the double-checked creation in getInstance() publishes a
     * fully built object.
     */
    private static volatile DBHelper dbHelper;

    /**
     * Highest log_id returned by the last getLogData(), or -1 when it read no rows; since
     * autoincrement ids start at 1, -1 makes setIsUpLoad() flag nothing.
     */
    private volatile long lastReadLogId = -1L;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static DBHelper getInstance() {
        Context context = null;
        // The application Context is fetched by reflection on ActivityThread.currentApplication(),
        // so callers pass none; this runs on every call, but only the first creation uses it.
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            context = (Context) method.invoke(null, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dbHelper == null) {
            synchronized (DBHelper.class) {
                if (dbHelper == null) {
                    dbHelper = new DBHelper(context);
                }
            }
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE_SQL);
    }

    /**
     * With the database version fixed at 1 there is no schema change to apply; the table is
     * created once in onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

    /**
     * 将日志缓存到数据库
     */
    public int saveDataToDB(String logContent) {

        Logger.d(TAG, "========> saveLogData to DataBase =========");
        SQLiteDatabase writableDatabase = getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(LOG_CONTENT, logContent);
        contentValues.put(IS_UPLOADED, 0);
        contentValues.put(MODIFY_TIME, System.currentTimeMillis());
        // insert returns the new row id or -1 on error, which is mapped to 1 for success and 0 for
        // failure.
        long resultCode = writableDatabase.insert(TABLE_NAME, null, contentValues);
        writableDatabase.close();
        return resultCode != -1L ? 1 : 0;
    }

    /**
     * 获取缓存的日志
     */
    public List<String> getLogData() throws JSONException {

        Logger.d(TAG, "========> getLogData from DataBase =========");
        int delCount = 0;
        List<String> logList = new ArrayList<>();
        SQLiteDatabase writableDatabase = getReadableDatabase();
        long maxReadId = -1L;
        // Ascending id order puts the oldest pending rows first.
        Cursor cursor = writableDatabase.query(TABLE_NAME, null, IS_UPLOADED + " = ?", new String[]{"0"}, null, null, LOG_ID + " asc");
        while (cursor.moveToNext()) {
            delCount++;
            // The counter passes 6 on the seventh row, so at most six rows are read; for example,
            // ten pending rows give the six oldest, and the other four wait for the next call.
            if (delCount > 6) {
                Logger.d(TAG, "========> getLogData from DataBase: has reached the limits =========");
                break;
            }
            String logContent = cursor.getString(cursor.getColumnIndex(LOG_CONTENT));
            // Each stored row is a JSON array whose elements are flattened into one list, so the
            // result can hold more strings than rows; malformed content throws JSONException out
            // of the method.
            JSONArray array = new JSONArray(logContent);
            for (int i = 0; i < array.length(); i++) {
                logList.add(array.getString(i));
            }
            // Rows arrive in ascending order, so the last id seen is the highest.
            maxReadId = cursor.getLong(cursor.getColumnIndex(LOG_ID));
        }
        // Written even when no row was read, which resets the mark to -1.
        lastReadLogId = maxReadId;
        cursor.close();
        writableDatabase.close();

        return logList;
    }

    /**
     * 设置上传成功的日志标志位
     */
    public int setIsUpLoad(){
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(IS_UPLOADED, 1);
        // This marks only the pending rows up to the last row getLogData() returned.
        int setUpLoadCount = writableDatabase.update(TABLE_NAME, contentValues, IS_UPLOADED + " = ? and " + LOG_ID + " <= ?", new String[]{"0", String.valueOf(lastReadLogId)});
        Logger.d(TAG, "========> setIsUpLoad to DataBase =========, setUpLoadCount = " + setUpLoadCount);
        return setUpLoadCount;
    }

    /**
     * 删除上传成功的日志
     */
    public void cleanLogData() {

        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Removes only rows already flagged by setIsUpLoad(); pending rows stay.
        int delCount = writableDatabase.delete(TABLE_NAME, IS_UPLOADED + " = ?", new String[]{"1"});
        Logger.d(TAG, "========> cleanLogData from DataBase =========, delCount = " + delCount);
        writableDatabase.close();
    }

    /**
     * 获取数据库中未上传的日志条数
     */
    public int getDBCount() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        int totalCount = 0;
        // Counts only rows still flagged 0, the same set getLogData() reads from.
        Cursor cursor = readableDatabase.rawQuery("select count(1) from " + TABLE_NAME + " where " + IS_UPLOADED + "=?", new String[]{"0"});
        if (cursor.moveToFirst()) {
            totalCount = cursor.getInt(0);
        }
        Logger.d(TAG, "========> getCount from DataBase =========, totalCount = " + totalCount);
        cursor.close();
        return totalCount;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }
}
