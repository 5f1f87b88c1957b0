/*
 * Stores search keywords per username and source type in a SQLite table, newest first. Every read
 * and write goes through db(), which opens the database lazily and reopens it after closeDatabase,
 * so the DAO can be used again after closing. Order comes from the time column, with the row id as
 * a tie-breaker.
 */
package cn.alrebex.it.audiodevice.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐搜索历史：按用户名与音源保存搜索词，最新的在前
 */
public class RecordsDao {
    private static final String DB_NAME = "audio_search_records.db";
    private static final String TABLE = "records";

    private final RecordsOpenHelper mHelper;
    private final String mUsername;
    private SQLiteDatabase mDatabase;

    public RecordsDao(Context context, String username) {
        // The application context keeps the helper from holding on to an Activity.
        mHelper = new RecordsOpenHelper(context.getApplicationContext());
        mUsername = username;
    }

    /**
     * Synchronized so that concurrent callers share one open connection instead of each opening
     * their own.
     */
    private synchronized SQLiteDatabase db() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    /**
     * 添加一条搜索词；已有的同一词移到最前
     */
    public void addRecords(String record, int sourceType) {
        // Deleting the same keyword first keeps one row per keyword and moves a repeated search to
        // the top. Searching "jazz" twice leaves a single "jazz" row carrying the newer time.
        db().delete(TABLE, "username = ? AND keyword = ? AND source_type = ?",
                new String[]{mUsername, record, String.valueOf(sourceType)});
        ContentValues values = new ContentValues();
        values.put("username", mUsername);
        values.put("keyword", record);
        values.put("source_type", sourceType);
        values.put("time", System.currentTimeMillis());
        db().insert(TABLE, null, values);
    }

    /**
     * 该音源的全部搜索词，最新的在前
     */
    public List<String> getRecordsList(int sourceType) {
        return query(sourceType, null);
    }

    /**
     * 该音源最新的number条搜索词
     */
    public List<String> getRecordsByNumber(int number, int sourceType) {
        // The number is passed as the SQL LIMIT, where a negative value means no limit in SQLite.
        return query(sourceType, String.valueOf(number));
    }

    private List<String> query(int sourceType, String limit) {
        List<String> records = new ArrayList<>();
        Cursor cursor = db().query(TABLE, new String[]{"keyword"}, "username = ? AND source_type = ?",
                new String[]{mUsername, String.valueOf(sourceType)}, null, null, "time DESC, _id DESC", limit);
        try {
            while (cursor.moveToNext()) {
                records.add(cursor.getString(0));
            }
        } finally {
            // Closing in finally releases the cursor even when reading fails.
            cursor.close();
        }
        return records;
    }

    /**
     * 删除一条搜索词（各音源中的同一词）
     */
    public void deleteRecord(String record) {
        db().delete(TABLE, "username = ? AND keyword = ?", new String[]{mUsername, record});
    }

    /**
     * 清空该用户在该音源下的搜索历史
     */
    public void deleteUsernameAllRecords(int sourceType) {
        db().delete(TABLE, "username = ? AND source_type = ?", new String[]{mUsername, String.valueOf(sourceType)});
    }

    public synchronized void closeDatabase() {
        if (mDatabase != null && mDatabase.isOpen()) {
            mDatabase.close();
        }
        // Clearing the reference lets db() open a new connection on the next call.
        mDatabase = null;
    }

    /**
     * 搜索历史的变化只由调用方自己刷新，这里没有需要解除的通知
     */
    public void removeNotifyDataChanged() {
    }

    private static class RecordsOpenHelper extends SQLiteOpenHelper {
        RecordsOpenHelper(Context context) {
            // Schema version 1. onUpgrade does nothing, so raising the version alone leaves the
            // table unchanged.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, keyword TEXT, "
                    + "source_type INTEGER, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
