package com.taltedex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 9: records through the content provider.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {

    static final Uri TABLE = Uri.parse("content://com.taltedex.speedtest.provider.database/name/NetTest");

    @Test
    public void insertQueryUpdateDelete() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        resolver.delete(TABLE, null, null);
        ContentValues values = new ContentValues();
        values.put("netName", "home");
        values.put("download", "100");
        long id = Long.parseLong(resolver.insert(TABLE, values).getPath());

        ContentValues change = new ContentValues();
        change.put("download", "200");
        assertEquals(1, resolver.update(TABLE, change, "_id=?", new String[]{String.valueOf(id)}));
        Cursor cursor = resolver.query(TABLE, null, "_id=?", new String[]{String.valueOf(id)}, null);
        cursor.moveToFirst();
        assertEquals("home", cursor.getString(cursor.getColumnIndex("netName")));
        assertEquals("200", cursor.getString(cursor.getColumnIndex("download")));
        assertEquals(10, cursor.getInt(cursor.getColumnIndex("signal")));
        cursor.close();

        assertEquals(1, resolver.delete(TABLE, "_id=?", new String[]{String.valueOf(id)}));
        cursor = resolver.query(TABLE, null, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void unknownPathIsRefused() {
        try {
            RuntimeEnvironment.getApplication().getContentResolver().query(
                    Uri.parse("content://com.taltedex.speedtest.provider.database/other"), null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
