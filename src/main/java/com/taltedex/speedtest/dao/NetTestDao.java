/*
 * Saves and reads speed-test results in the NetTest table by going through the app's content
 * provider URI, not by opening the database. insert copies a NetTestRecord into ContentValues one
 * field at a time. getById and getAll turn rows back into NetTestRecord objects, and getAll does
 * this through fillRecords. A successful insert, deleteAll and deleteById all send the same
 * broadcast action, so listeners can reload the records after any change.
 */
package com.taltedex.speedtest.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.util.Log;

import com.taltedex.speedtest.entities.NetTestRecord;

import java.util.ArrayList;
import java.util.List;

public class NetTestDao {

    private Context context;

    public NetTestDao(Context context) {

        this.context = context;
        // The resolver is cached here. Most methods check it for null and fetch it again before
        // use.
        resolver = this.context.getContentResolver();
    }

    /**
     * Used by queryById, deleteAll, deleteById and getAll. insert ignores this field and asks the
     * context for a resolver each time.
     */
    ContentResolver resolver;

    /**
     * Column names here must match the keys written in insert and read in fillRecords and
     * getById. signal and netType default to 10 and 2 when they are left out. All other values are
     * stored as text.
     */
    public static String createTableSql = "CREATE TABLE " + "NetTest" + "(" + BaseColumns._ID
            + " INTEGER PRIMARY KEY," + "time text null,"
            + "download text null,"
            + "upload text null,"
            + "Latitude text null,"
            + "Longitude text null,"
            + "address text null,"
            + "downLoadUseTraffic text null,"
            + "upLoadUseTraffic text null,"
            + "ip text null,"
            + "insideIp text null,"
            + "deviceName text null,"
            + "netName text null,"
            + "signal integer default 10,"
            + "netType integer default 2,"
            + "ping text null,"
            + "shake text null,"
            + "broadband text null,"
            + "broadbandSpeed text null,"
            + "downSpeedUnit text null,"
            + "upSpeedUnit text null,"
            + "serverName text null"
            + ")";

    /**
     * Adds one NetTestRecord per cursor row to records, in the cursor's order, and never clears
     * the list first. A null or empty cursor leaves records as it was. The cursor is not closed
     * here; getAll closes it after this returns.
     */
    private void fillRecords(Cursor cursor, List<NetTestRecord> records) {

        if (cursor != null && cursor.getCount() > 0) {
            // A new cursor starts before the first row, so it has to be moved onto row 0 first.
            // The loop then runs getCount times and moves forward with moveToNext at the end of
            // each pass.
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                int id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
                String address = cursor.getString(cursor.getColumnIndex("address"));
                String time = cursor.getString(cursor.getColumnIndex("time"));
                String download = cursor.getString(cursor.getColumnIndex("download"));
                String upload = cursor.getString(cursor.getColumnIndex("upload"));
                String latitude = cursor.getString(cursor.getColumnIndex("Latitude"));
                String longitude = cursor.getString(cursor.getColumnIndex("Longitude"));
                String downLoadUseTraffic = cursor.getString(cursor.getColumnIndex("downLoadUseTraffic"));
                String upLoadUseTraffic = cursor.getString(cursor.getColumnIndex("upLoadUseTraffic"));
                String ip = cursor.getString(cursor.getColumnIndex("ip"));
                String insideIp = cursor.getString(cursor.getColumnIndex("insideIp"));
                String deviceName = cursor.getString(cursor.getColumnIndex("deviceName"));
                String netName = cursor.getString(cursor.getColumnIndex("netName"));
                int signal = cursor.getInt(cursor.getColumnIndex("signal"));
                int netType = cursor.getInt(cursor.getColumnIndex("netType"));
                String ping = cursor.getString(cursor.getColumnIndex("ping"));
                String shake = cursor.getString(cursor.getColumnIndex("shake"));
                String broadband = cursor.getString(cursor.getColumnIndex("broadband"));
                String broadbandSpeed = cursor.getString(cursor.getColumnIndex("broadbandSpeed"));
                String serverName = cursor.getString(cursor.getColumnIndex("serverName"));
                String downSpeedUnit = cursor.getString(cursor.getColumnIndex("downSpeedUnit"));
                String upSpeedUnit = cursor.getString(cursor.getColumnIndex("upSpeedUnit"));

                NetTestRecord record = new NetTestRecord();
                record.setId(id);
                record.setTime(time);
                record.setDownload(download);
                record.setUpload(upload);
                record.setLatitude(latitude);

                record.setLongitude(longitude);
                record.setDownLoadUseTraffic(downLoadUseTraffic);
                record.setUpLoadUseTraffic(upLoadUseTraffic);
                record.setIp(ip);
                record.setInsideIp(insideIp);
                record.setDeviceName(deviceName);
                record.setNetName(netName);
                record.setSignal(signal);
                record.setNetType(netType);
                record.setPing(ping);
                record.setShake(shake);
                record.setAddress(address);
                record.setBroadband(broadband);
                record.setBroadbandSpeed(broadbandSpeed);
                record.setServerName(serverName);
                record.setDownSpeedUnit(downSpeedUnit);
                record.setUpSpeedUnit(upSpeedUnit);

                records.add(record);
                cursor.moveToNext();
            }
        }
    }

    /**
     * Returns the new row id, read from the path of the Uri the provider returns. The provider's
     * whole Uri text is the id, so row 7 comes back as "7" and parses to 7. A failed SQLite insert
     * comes back as "-1": that value is returned and no broadcast is sent.
     */
    public long insert(NetTestRecord record) {

        ContentValues cv = new ContentValues();
        cv.put("time", record.getTime());
        cv.put("download", record.getDownload());
        cv.put("upload", record.getUpload());
        cv.put("Latitude", record.getLatitude());
        cv.put("Longitude", record.getLongitude());
        cv.put("downLoadUseTraffic", record.getDownLoadUseTraffic());
        cv.put("upLoadUseTraffic", record.getUpLoadUseTraffic());
        cv.put("ip", record.getIp());
        cv.put("insideIp", record.getInsideIp());
        cv.put("deviceName", record.getDeviceName());
        cv.put("netName", record.getNetName());
        cv.put("signal", record.getSignal());
        cv.put("netType", record.getNetType());
        cv.put("ping", record.getPing());
        cv.put("shake", record.getShake());
        cv.put("address", record.getAddress());
        cv.put("broadband", record.getBroadband());
        cv.put("broadbandSpeed", record.getBroadbandSpeed());
        cv.put("serverName", record.getServerName());
        cv.put("downSpeedUnit", record.getDownSpeedUnit());
        cv.put("upSpeedUnit", record.getUpSpeedUnit());

        // The provider takes the last path segment, NetTest, as the table name to insert into.
        Uri uri = context.getContentResolver().insert(Uri.parse("content://com.taltedex.speedtest.provider.database/name/NetTest"), cv);
        long rowId = Long.parseLong(uri.getPath());

        // Only a real row id (above 0) tells listeners the record list has changed.
        if (rowId > 0) {
            Intent intent = new Intent("com.taltedex.speedtest.action.update.test.speed.record");
            context.sendBroadcast(intent);
        }
        return rowId;
    }

    /**
     * Returns the cursor for rows whose _ID equals id, or null if the query throws. The caller
     * must close the cursor, as getById does. Because id is an int, the selection is just text
     * such as _id=42, with no arguments.
     */
    public Cursor queryById(int id) {

        Cursor cursor = null;
        try {
            if (resolver == null) {
                resolver = context.getContentResolver();
            }
            Uri uri = Uri.parse("content://com.taltedex.speedtest.provider.database/name/NetTest");

            cursor = resolver.query(uri, null, BaseColumns._ID + "=" + id, null, null);

        } catch (Exception e) {
            Log.e("NetTestDao", "e=" + e.getMessage());
        }
        return cursor;
    }

    /**
     * A null where clause deletes every row. The broadcast is sent whether or not any rows
     * existed.
     */
    public void deleteAll() {
        if (resolver == null) {
            resolver = context.getContentResolver();
        }
        Uri uri = Uri.parse("content://com.taltedex.speedtest.provider.database/name/NetTest");
        resolver.delete(uri, null, null);

        Intent intent = new Intent("com.taltedex.speedtest.action.update.test.speed.record");
        context.sendBroadcast(intent);
    }

    /**
     * The broadcast is sent even when no row matches. For example, deleting id 99 when no such row
     * exists still tells listeners to refresh.
     */
    public void deleteById(long id) {

        if (resolver == null) {
            resolver = context.getContentResolver();
        }
        Uri uri = Uri.parse("content://com.taltedex.speedtest.provider.database/name/NetTest");
        resolver.delete(uri, BaseColumns._ID + " = " + id, null);


        Intent intent = new Intent("com.taltedex.speedtest.action.update.test.speed.record");
        context.sendBroadcast(intent);
    }

    /**
     * Returns null when no row has this id or the query fails. Only the first matching row is read.
     */
    public NetTestRecord getById(int id) {

        NetTestRecord record = null;
        Cursor cursor = queryById(id);
        if (cursor == null) {
            return null;
        }

        // On an empty cursor, moveToFirst fails and the cursor sits after the last row. The branch
        // below is then skipped and record stays null.
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {

            int _id = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
            String address = cursor.getString(cursor.getColumnIndex("address"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            String download = cursor.getString(cursor.getColumnIndex("download"));
            String upload = cursor.getString(cursor.getColumnIndex("upload"));
            String latitude = cursor.getString(cursor.getColumnIndex("Latitude"));
            String longitude = cursor.getString(cursor.getColumnIndex("Longitude"));
            String downLoadUseTraffic = cursor.getString(cursor.getColumnIndex("downLoadUseTraffic"));
            String upLoadUseTraffic = cursor.getString(cursor.getColumnIndex("upLoadUseTraffic"));
            String ip = cursor.getString(cursor.getColumnIndex("ip"));
            String insideIp = cursor.getString(cursor.getColumnIndex("insideIp"));
            String deviceName = cursor.getString(cursor.getColumnIndex("deviceName"));
            String netName = cursor.getString(cursor.getColumnIndex("netName"));
            int signal = cursor.getInt(cursor.getColumnIndex("signal"));
            int netType = cursor.getInt(cursor.getColumnIndex("netType"));
            String ping = cursor.getString(cursor.getColumnIndex("ping"));
            String shake = cursor.getString(cursor.getColumnIndex("shake"));
            String broadband = cursor.getString(cursor.getColumnIndex("broadband"));
            String broadbandSpeed = cursor.getString(cursor.getColumnIndex("broadbandSpeed"));
            String serverName = cursor.getString(cursor.getColumnIndex("serverName"));
            String downSpeedUnit = cursor.getString(cursor.getColumnIndex("downSpeedUnit"));
            String upSpeedUnit = cursor.getString(cursor.getColumnIndex("upSpeedUnit"));

            record = new NetTestRecord();
            record.setId(_id);
            record.setTime(time);
            record.setDownload(download);
            record.setUpload(upload);
            record.setLatitude(latitude);
            record.setLongitude(longitude);
            record.setDownLoadUseTraffic(downLoadUseTraffic);
            record.setUpLoadUseTraffic(upLoadUseTraffic);
            record.setIp(ip);
            record.setInsideIp(insideIp);
            record.setDeviceName(deviceName);
            record.setNetName(netName);
            record.setSignal(signal);
            record.setNetType(netType);
            record.setPing(ping);
            record.setShake(shake);
            record.setAddress(address);
            record.setBroadband(broadband);
            record.setBroadbandSpeed(broadbandSpeed);
            record.setServerName(serverName);
            record.setDownSpeedUnit(downSpeedUnit);
            record.setUpSpeedUnit(upSpeedUnit);


            cursor.moveToNext();
        }
        // getById owns the cursor it got from queryById, so it closes it on both the found and
        // not-found paths.
        cursor.close();

        return record;
    }

    /**
     * Returns every record, newest id first, because of the _ID DESC sort. When the query returns
     * null, an empty list is returned, never null. Exceptions from the provider reach the caller.
     */
    public List<NetTestRecord> getAll() {

        List<NetTestRecord> records = new ArrayList<>();

        if (resolver == null) {
            resolver = context.getContentResolver();
        }
        Uri uri = Uri.parse("content://com.taltedex.speedtest.provider.database/name/NetTest");

        Cursor cursor = resolver.query(uri, null, null, null, BaseColumns._ID + " DESC");
        if (cursor == null) {
            return records;
        }
        fillRecords(cursor, records);
        cursor.close();

        return records;
    }
}
