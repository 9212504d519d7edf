/*
 * Exposes SQLite tables through content URIs whose path is name/ followed by a table name, and
 * uses the last path segment as the table. Each CRUD method matches the URI, takes out the table
 * name and passes the remaining arguments to the shared connection from SpeedTestDbHelper.
 * onCreate obtains that connection. NetTestDao, the client here, always addresses name/NetTest.
 */
package com.taltedex.speedtest.dao;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.HashMap;

public class TestSpeedDatabaseProvider extends ContentProvider {

    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static HashMap<String, String> projectionMap;

    static {
        // The wildcard matches any single segment, so any table name is accepted. delete, insert,
        // query and update throw IllegalArgumentException for any URI that does not match.
        uriMatcher.addURI("com.taltedex.speedtest.provider.database", "name/*", 1);
        projectionMap = new HashMap<>();
        projectionMap.put(BaseColumns._ID, BaseColumns._ID);
    }

    SQLiteDatabase db;

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        // The base applyBatch sends each operation to this provider's insert, update or delete.
        // Running them inside one transaction makes them commit together. If any operation throws,
        // endTransaction runs without success having been set, so every change in the batch is
        // rolled back.
        db.beginTransaction();
        try {
            final ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {
        String tableName;
        final int count;
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = uri.getLastPathSegment();
                // Returns the number of rows removed. A null where clause removes all rows.
                count = db.delete(tableName, where, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = 0;
        String tableName;
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = uri.getLastPathSegment();
                rowId = db.insert(tableName, null, values);
                // Encodes the new row id, or -1 when SQLite's insert fails, as the whole Uri text.
                // NetTestDao.insert parses this from the Uri path, so changing the format breaks
                // that caller.
                return Uri.parse("" + rowId);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public boolean onCreate() {
        this.db = SpeedTestDbHelper.getDatabase(this.getContext());
        if (this.db == null) {
            this.db.disableWriteAheadLogging();
            return false;
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final String tableName;
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = uri.getLastPathSegment();
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // No grouping or having clause is applied. The projection, selection and sort order are
        // passed to SQLite unchanged.
        return db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        String tableName;
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case 1:
                tableName = uri.getLastPathSegment();
                count = db.update(tableName, values, where, whereArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return count;
    }
}
