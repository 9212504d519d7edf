/*
 * Opens the SpeedTestData SQLite database at version 1 and shares one writable connection, which
 * the content provider uses. onCreate builds the NetTest table from NetTestDao.createTableSql when
 * the database file is first created.
 */
package com.taltedex.speedtest.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SpeedTestDbHelper extends SQLiteOpenHelper {

    private static SQLiteDatabase instance = null;
    private Context context;

    private SpeedTestDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    /**
     * Creates the connection on the first call and returns the same object after that. The context
     * passed on later calls has no effect.
     */
    public static SQLiteDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = new SpeedTestDbHelper(context, "SpeedTestData", null, 1).getWritableDatabase();
            instance.disableWriteAheadLogging();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.beginTransaction();
        db.execSQL(NetTestDao.createTableSql);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
