/*
 * Runs whole speed tests on NetSpeedActivity against the stub server and checks both the screen
 * and the saved NetTestRecord. The cases are a normal run, a unit change applied to the page and a
 * history row, a network change during a run, a refused location permission, and download or
 * upload failures, stalls and drops steered by stub system properties. setUp starts the stub,
 * pauses frames, empties the record table and connects a fake Wi-Fi. onWifi and goOffline reshape
 * connectivity mid-test, and goOffline also broadcasts the change. The last test checks that
 * closing a body wrapped by ProgressWrapper, without reading it, closes the underlying source.
 */
package com.taltedex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.taltedex.speedtest.activity.NetSpeedActivity;
import com.taltedex.speedtest.activity.NetSpeedRecordDetailsActivity;
import com.taltedex.speedtest.dao.NetTestDao;
import com.taltedex.speedtest.entities.LocationManager;
import com.taltedex.speedtest.entities.NetTestRecord;
import com.taltedex.speedtest.format.SpeedFormatter;
import com.taltedex.speedtest.progress.ProgressMonitor;
import com.taltedex.speedtest.progress.ProgressWrapper;
import com.taltedex.speedtest.settings.NetSpeedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.List;

import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import stub.StubServer;

/**
 * Jobs 2 to 5: a speed test from the tap on the speed page to the saved record, against the stub
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestRunTest {

    /**
     * The application context that every service and preference below is taken from.
     */
    Context app;
    /**
     * Access to the saved test records, which the assertions read back after a run.
     */
    NetTestDao dao;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // Frames come only as the clock moves, so the test's blinking labels can't keep the
        // looper busy.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        dao = new NetTestDao(app);
        // Emptied before each test, so get(0) and size checks only see the runs of the current
        // test.
        dao.deleteAll();
        onWifi("home", 0x6401A8C0);
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.drop");
        System.clearProperty("stub.stallMillis");
        System.clearProperty("stub.downloadSize");
        System.clearProperty("stub.uploadStallMillis");
        System.clearProperty("stub.uploading");
        System.clearProperty("stub.uploaded");
    }

    /**
     * Connects Wi-Fi with this SSID; the address is the DHCP one, little-endian as Android gives it.
     */
    void onWifi(String ssid, int address) {
        // Wi-Fi is set both as the active network and as the TYPE_WIFI entry, with mobile listed
        // as disconnected, so a lookup by type agrees with the active one.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
                NetworkInfo.State.DISCONNECTED));
        WifiManager wifiManager = app.getSystemService(WifiManager.class);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setRssi(-45);
        shadowOf(wifiManager).setConnectionInfo(info);
        // The IP the app reads comes from DhcpInfo.ipAddress, while the SSID and the RSSI of -45
        // come from the connection info.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = address;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
    }

    /**
     * Drops the Wi-Fi and tells the app, as the phone's connectivity broadcast does.
     */
    void goOffline() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Both the active network and the Wi-Fi entry are cleared, so a check of either finds no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Waits until the view is visible; the tests take the details button appearing as the sign
     * that a run has finished.
     */
    static void runUntilShown(View view) throws InterruptedException {
        MainLooper.runUntil(() -> view.getVisibility() == View.VISIBLE);
    }

    static String text(NetSpeedActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void runsFromTheTapToTheSavedRecord() throws Exception {
        // A GPS fix at 30.5, 114.25 is simulated before the activity starts, so it is there to be
        // reported.
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.25);
        fix.setTime(1);
        shadowOf(app.getSystemService(android.location.LocationManager.class))
                .simulateLocation(fix);
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        // The network label is WIFI- followed by the SSID from onWifi.
        assertEquals("WIFI-home", text(activity, R.id.tv_net_name));
        activity.findViewById(R.id.start_test_layout).performClick();
        // The start label changes to the ping text as soon as the tap happens.
        assertEquals("正在ping...", text(activity, R.id.start_test));
        runUntilShown(activity.findViewById(R.id.detail_bt));

        // -45 is onWifi's RSSI. The broadband label 局域网 appears for this 192.168 address on the
        // page and in the record, while the 100.64 address in a later test gets an empty one.
        assertEquals("-45 dBm", text(activity, R.id.tv_signal));
        assertEquals("局域网", text(activity, R.id.tv_operators_name));
        // The ping delay is shown as digits only and saved as the same string.
        assertTrue(text(activity, R.id.tx_delay).matches("\\d+"));
        List<NetTestRecord> records = dao.getAll();
        assertEquals(1, records.size());
        NetTestRecord record = records.get(0);
        assertEquals("home", record.getNetName());
        assertEquals("192.168.1.100", record.getIp());
        assertEquals("局域网", record.getBroadband());
        assertEquals(text(activity, R.id.tx_delay), record.getPing());
        // Speeds are saved as strings, and any positive number passes, since real throughput
        // varies from run to run.
        assertTrue(Float.valueOf(record.getDownload()) > 0);
        assertTrue(Float.valueOf(record.getUpload()) > 0);

        // The location stand-in answers after the record is built, for the next record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("30.5", LocationManager.getInstance().getLocationInfos()[0]);

        activity.findViewById(R.id.detail_bt).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        // The details intent carries position -1 for this run, and the details screen built from
        // it shows the same name and broadband.
        assertEquals(-1, details.getIntExtra("position", 0));
        NetSpeedRecordDetailsActivity shown = Robolectric.buildActivity(NetSpeedRecordDetailsActivity.class, details).setup().get();
        assertEquals("home", ((TextView) shown.findViewById(R.id.tv_net_name)).getText().toString());
        assertEquals("局域网", ((TextView) shown.findViewById(R.id.tv_router_operators)).getText().toString());
    }

    @Test
    public void unitChangeRelabelsAndConvertsSpeedPageAndHistory() throws Exception {
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        activity.findViewById(R.id.start_test_layout).performClick();
        runUntilShown(activity.findViewById(R.id.detail_bt));
        NetTestRecord record = dao.getAll().get(0);
        // The expected text is computed with SpeedFormatter from the saved download and the unit
        // stored with it.
        String kbps = SpeedFormatter.formatSpeed(app, Float.valueOf(record.getDownload()), record.getDownSpeedUnit());
        assertEquals(kbps, text(activity, R.id.tx_down));

        // The preference is written first, and then the unit-change broadcast tells the page to
        // relabel and convert.
        new NetSpeedPreferences(app).setSpeedUnit("MB/s");
        app.sendBroadcast(new Intent("com.taltedex.speedtest.action.speed.unit.change"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("下载/MB/s", text(activity, R.id.down_text));
        assertEquals("上传/MB/s", ((TextView) activity.findViewById(R.id.network_speed).findViewById(R.id.up_text)).getText().toString());
        // MB/s is the kb value divided by 1024 with two decimals; for example, 2048 gives 2.00.
        // The first history row must show the same text.
        assertEquals(String.format("%.2f", Float.valueOf(kbps) / 1024), text(activity, R.id.tx_down));
        ListView history = activity.findViewById(R.id.list_view);
        // With no convertView, getView builds a fresh row from the adapter.
        View row = history.getAdapter().getView(0, null, history);
        assertEquals(text(activity, R.id.tx_down), ((TextView) row.findViewById(R.id.tv_test_download)).getText().toString());
    }

    @Test
    public void networkChangeRenamesOrStopsTheRun() throws Exception {
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        // Switching to another SSID and broadcasting renames the label without any run.
        onWifi("office", 0x6401A8C0);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("WIFI-office", text(activity, R.id.tv_net_name));

        activity.findViewById(R.id.start_test_layout).performClick();
        // Going offline during a run stops it: the label shows no connection and the button offers
        // to ping again.
        goOffline();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("无网络连接", text(activity, R.id.tv_net_name));
        assertEquals("重新PING", text(activity, R.id.start_test));

        activity.findViewById(R.id.start_test_layout).performClick();
        // A tap while offline shows only a toast.
        assertEquals("请检查网络是否可用", Toasts.latest());
        // The stopped run's ping still reports; the next test's ping would queue behind it.
        MainLooper.runUntil(() -> !text(activity, R.id.tx_delay).equals("- -"));
    }

    @Test
    public void missingLocationPermissionIsAskedFirst() {
        // Without location permission the tap requests it and shows a toast, and the button keeps
        // its start text.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        activity.findViewById(R.id.start_test_layout).performClick();
        assertEquals("请打开定位权限", Toasts.latest());
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("开始测速", text(activity, R.id.start_test));
    }

    @Test
    public void failedDownloadEndsByTheUploadTimeoutAndStillSaves() throws Exception {
        System.setProperty("stub.drop", "download");
        onWifi("home", 0x01004064);
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        activity.findViewById(R.id.start_test_layout).performClick();
        runUntilShown(activity.findViewById(R.id.detail_bt));
        NetTestRecord record = dao.getAll().get(0);
        assertEquals("0", record.getDownload());
        assertEquals("0", record.getUpload());
        assertEquals("100.64.0.1", record.getIp());
        assertEquals("", record.getBroadband());
        assertEquals("", text(activity, R.id.tv_operators_name));
    }

    @Test
    public void stalledDownloadTimesOutAndFailedUploadEndsTheRun() throws Exception {
        // The download stalls for 1000 ms and the upload is dropped, yet the saved download must
        // still be positive.
        System.setProperty("stub.stallMillis", "1000");
        System.setProperty("stub.drop", "upload");
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        activity.findViewById(R.id.start_test_layout).performClick();
        runUntilShown(activity.findViewById(R.id.detail_bt));
        assertTrue(Float.valueOf(dao.getAll().get(0).getDownload()) > 0);
    }

    @Test
    public void networkLostDuringTheUploadEndsIt() throws Exception {
        // More than the sockets hold, so the upload waits on the server's pause.
        System.setProperty("stub.downloadSize", String.valueOf(32 << 20));
        System.setProperty("stub.uploadStallMillis", "3000");
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        activity.findViewById(R.id.start_test_layout).performClick();
        // Waits until the stub marks the upload as started, then cuts the network during it.
        MainLooper.runUntil(() -> System.getProperty("stub.uploading") != null);
        goOffline();
        runUntilShown(activity.findViewById(R.id.detail_bt));
        // After its pause the server reads on to the end of what was sent.
        Thread.sleep(5000);
        // The 5 s sleep outlasts the 3000 ms server pause, so the server has read all that was
        // sent by now, and stub.uploaded must still be unset.
        assertEquals(null, System.getProperty("stub.uploaded"));
    }

    @Test
    public void downloadBodyClosedUnreadReleasesItsConnection() {
        // An array, so the anonymous source can set the flag from inside its close.
        boolean[] closed = {false};
        // The declared length of 10 matches the ten ASCII bytes of "error page"; the forwarding
        // source records its close before passing it on.
        ResponseBody page = ResponseBody.create(null, 10, Okio.buffer(new ForwardingSource(new Buffer().writeUtf8("error page")) {
            @Override
            public void close() throws IOException {
                closed[0] = true;
                super.close();
            }
        }));
        // The monitor's callbacks do nothing, because only the close matters here: closing the
        // wrapper unread must reach the inner source, or the connection it belongs to stays held.
        ProgressWrapper.wrapResponseBody(page, new ProgressMonitor() {
            @Override
            public void onStart(long totalBytes) {
            }

            @Override
            public void onTick(long numBytes, long totalBytes, float percent, float speed) {
            }

            @Override
            public void onDone() {
            }
        }).close();
        assertTrue(closed[0]);
    }
}
