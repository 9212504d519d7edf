/*
 * Answers every query with one fixed siminfo row for the second card, with the columns _id,
 * sim_id, icc_id and display_name, whatever the URI, projection or selection. Inserts, updates and
 * deletes change nothing and report no rows or URI.
 */
package com.taltedex.speedtest;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The phone's content://telephony/siminfo as a dual-SIM phone gives it: the second card is
 * subscription 2.
 */
public class SimInfoProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Returning true tells the framework the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "sim_id", "icc_id", "display_name"});
        // _id 2 matches the second subscription's id in the test's SubscriptionManager, and sim_id
        // 1 matches that card's slot index.
        cursor.addRow(new Object[]{2, 1, "8986002", "中国联通"});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
