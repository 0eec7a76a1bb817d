/*
 * Keeps a local table of chat groups in an SQLite database opened lazily from the application
 * instance. insertGroup writes a whole row, replacing any row with the same groupid.
 * updateJoinStatus changes only the join flag of an existing row. Booleans are stored as 1 or 0.
 */
package com.welrira.videojjsdk.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welrira.videojjsdk.BaseApplication;
import com.yuntongxun.ecsdk.im.ECGroup;

/**
 * 本地保存的群组（直播聊天群）和是否已加入
 */
public class GroupSqlManager {

    private static final String TABLE = "groups";
    /**
     * Created on first use and reused for every later call.
     */
    private static DBHelper helper;

    private static SQLiteDatabase getDatabase() {
        if (helper == null) {
            helper = new DBHelper(BaseApplication.getInstance());
        }
        return helper.getWritableDatabase();
    }

    /**
     * 保存群组，已有同一 groupid 时覆盖
     */
    public static void insertGroup(ECGroup group, boolean isJoin, boolean isAnonymity, boolean isNotice) {
        ContentValues values = new ContentValues();
        values.put("groupid", group.getGroupId());
        values.put("name", group.getName());
        values.put("isjoin", isJoin ? 1 : 0);
        values.put("anonymity", isAnonymity ? 1 : 0);
        values.put("notice", isNotice ? 1 : 0);
        getDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void updateJoinStatus(String groupId, boolean isJoin) {
        ContentValues values = new ContentValues();
        values.put("isjoin", isJoin ? 1 : 0);
        // A groupId that was never inserted updates zero rows, and no row is created.
        getDatabase().update(TABLE, values, "groupid = ?", new String[]{groupId});
    }

    private static class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            super(context, "groups.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The UNIQUE constraint on groupid is what lets CONFLICT_REPLACE in insertGroup
            // overwrite a row instead of adding a duplicate.
            db.execSQL("CREATE TABLE " + TABLE + " (groupid TEXT UNIQUE, name TEXT, isjoin INTEGER, anonymity INTEGER, notice INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
