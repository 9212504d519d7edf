/*
 * Exercises the Wi-Fi screens under Robolectric, with a connected network and a three-network scan
 * set up in setUp. It covers the signal check with its network list and detail popups, its prompts
 * for Wi-Fi or location, and the analysis page with its channel and interference text. It also
 * covers the dBm explanation page and the network list that a ScratchView hands over. Tests
 * replace the scan results or the Wi-Fi state where they need another case, and poll with
 * MainLooper.runUntil where a screen fills in or refreshes asynchronously. assertColouredLevels
 * checks the coloured span at the start of each level line on the dBm page.
 */
package com.taltedex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltedex.speedtest.activity.ScratchCheckActivity;
import com.taltedex.speedtest.activity.SignalTestActivity;
import com.taltedex.speedtest.activity.WiFiAnalyseActivity;
import com.taltedex.speedtest.activity.WifiDbmInfoActivity;
import com.taltedex.speedtest.activity.WifiTestActivity;
import com.taltedex.speedtest.entities.AccountInfo;
import com.taltedex.speedtest.probe.ScratchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 16 to 19: the Wi-Fi signal check, the Wi-Fi analysis, the dBm page and the scratch check,
 * with the Wi-Fi state set as a phone would report it.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {

    /**
     * Application context, assigned anew for each test.
     */
    Context app;
    /**
     * Kept so tests can replace the scan results or switch Wi-Fi off after setUp.
     */
    WifiManager wifiManager;

    @Before
    public void setUp() throws Exception {
        // Pauses Robolectric's choreographer so frame callbacks run only as the tests drive the
        // main looper.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // Granted up front so the screens reach their content; the permission test denies location
        // again itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // Registered as both the active and the TYPE_WIFI network, so either lookup sees a
        // connected network.
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        wifiManager = app.getSystemService(WifiManager.class);
        // The connected network. Its BSSID matches the home scan entry, 2437 MHz puts it on 2.4
        // GHz channel 6, and 144 appears as the 144Mbps link speed on the analysis page.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("00:0a:eb:11:22:33");
        shadowOf(info).setRssi(-45);
        shadowOf(info).setFrequency(2437);
        shadowOf(info).setLinkSpeed(144);
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.10"));
        shadowOf(wifiManager).setConnectionInfo(info);
        // DHCP values read for the analysis page's address and gateway lines; the gateway and
        // first DNS carry the same value.
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0A00007F;
        dhcp.gateway = 0x0100007F;
        dhcp.dns1 = 0x0100007F;
        shadowOf(wifiManager).setDhcpInfo(dhcp);
        // Three networks: home is the connected one, cafe shares its channel at a weaker -75 dBm,
        // and office is on 5180 MHz in the 5 GHz band.
        shadowOf(wifiManager).setScanResults(new ArrayList<>(Arrays.asList(
                ShadowScanResult.newInstance("home", "00:0a:eb:11:22:33", "[WPA2]", -45, 2437),
                ShadowScanResult.newInstance("cafe", "02:00:00:aa:bb:cc", "[WPA2]", -75, 2437),
                ShadowScanResult.newInstance("office", "00:0a:eb:44:55:66", "[WPA2]", -60, 5180))));
    }

    /**
     * Reads a TextView's text; throws if the id is absent or is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signalCheckListsNetworksAndShowsTheRouterMaker() throws Exception {
        ActivityController<WifiTestActivity> controller = Robolectric.buildActivity(WifiTestActivity.class).setup();
        WifiTestActivity activity = controller.get();
        // The connected-network block becomes visible only once the Wi-Fi state has been read.
        MainLooper.runUntil(() -> activity.findViewById(R.id.linear_wifi_connect).getVisibility() == View.VISIBLE);
        assertEquals("home", text(activity, R.id.connect_wifi_name));
        assertEquals("-45dBm/", text(activity, R.id.tv_wifi_frequency));
        assertEquals("极强", text(activity, R.id.tv_wifi_signal));
        // The diagnosis count is 3, one for each scan entry, while the list below holds only two
        // rows.
        assertEquals("3", text(activity, R.id.tv_diagnosis));
        ListView list = activity.findViewById(R.id.wifi_list_view);
        assertEquals(2, list.getAdapter().getCount());

        MainLooper.click(activity.findViewById(R.id.linear_wifi_connect));
        // The application shadow records the most recent popup shown, which is the one the click
        // just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The maker name is looked up from the BSSID; the connected network's BSSID gives this
        // name.
        assertEquals("TP-LINK TECHNOLOGIES CO.,LTD.", ((TextView) content.findViewById(R.id.connect_router_name)).getText().toString());
        // 2437 MHz lies in the 2.4 GHz band.
        assertEquals("2.4GHz", ((TextView) content.findViewById(R.id.connect_wifi_hertz)).getText().toString());
        assertEquals("已连接", ((TextView) content.findViewById(R.id.tv_wifi_status)).getText().toString());
        GridView grid = content.findViewById(R.id.pop_grid_item);
        // Position 1 in the popup grid opens the analysis and position 0 the signal test;
        // getNextStartedActivity takes each intent off the queue, so the two checks do not mix.
        grid.performItemClick(grid, 1, 1);
        assertEquals(WiFiAnalyseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid, 0, 0);
        assertEquals(SignalTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The popup is closed before the row click opens the next one.
        MainLooper.click(content.findViewById(R.id.tv_close));

        // Row 0 opens a popup for cafe, whose BSSID gives no maker name and whose -75 dBm is rated
        // 中, where home at -45 dBm was 极强.
        list.performItemClick(list, 0, 0);
        content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("cafe", ((TextView) content.findViewById(R.id.connect_wifi_name)).getText().toString());
        assertEquals("", ((TextView) content.findViewById(R.id.connect_router_name)).getText().toString());
        assertEquals("中", ((TextView) content.findViewById(R.id.tv_wifi_signal)).getText().toString());

        // The networks nearby go out of range.
        shadowOf(wifiManager).setScanResults(new ArrayList<>());
        // The screen picks up the empty scan on its own; the wait ends once it reports that no
        // networks were found.
        MainLooper.runUntil(() -> "没有发现附近WiFi".equals(text(activity, R.id.tv_diagnosis)));
        assertEquals(0, list.getCount());
        controller.destroy();
    }

    @Test
    public void signalCheckAsksForWifiOrLocation() throws Exception {
        // With Wi-Fi off the screen shows the prompt instead of the network list.
        wifiManager.setWifiEnabled(false);
        ActivityController<WifiTestActivity> controller = Robolectric.buildActivity(WifiTestActivity.class).setup();
        WifiTestActivity activity = controller.get();
        MainLooper.runUntil(() -> activity.findViewById(R.id.linear_net).getVisibility() == View.VISIBLE);
        assertEquals("打开Wi-Fi", text(activity, R.id.tv_open_wifi));
        MainLooper.click(activity.findViewById(R.id.tv_open_wifi));
        // The prompt opens the system pick-network screen by its action.
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(activity).getNextStartedActivity().getAction());
        controller.destroy();

        wifiManager.setWifiEnabled(true);
        // Robolectric shows no permission dialog, so the denial is delivered by hand with request
        // code 100; -1 is PackageManager.PERMISSION_DENIED.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<WifiTestActivity> denied = Robolectric.buildActivity(WifiTestActivity.class).setup();
        WifiTestActivity refused = denied.get();
        refused.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1});
        // After a refusal the same button switches to 去设置.
        MainLooper.runUntil(() -> "去设置".equals(text(refused, R.id.tv_open_wifi)));
        MainLooper.click(refused.findViewById(R.id.tv_open_wifi));
        // That button then opens a screen for this package, named by a package: URI.
        assertEquals("package:com.taltedex.speedtest", shadowOf(refused).getNextStartedActivity().getDataString());
        denied.destroy();
    }

    @Test
    public void analysisShowsConnectionChannelsAndDevices() throws Exception {
        // A hotspot on the same channel is listed before the connected one.
        shadowOf(wifiManager).setScanResults(new ArrayList<>(Arrays.asList(
                ShadowScanResult.newInstance("cafe", "02:00:00:aa:bb:cc", "[WPA2]", -75, 2437),
                ShadowScanResult.newInstance("home", "00:0a:eb:11:22:33", "[WPA2]", -45, 2437),
                ShadowScanResult.newInstance("office", "00:0a:eb:44:55:66", "[WPA2]", -60, 5180))));
        // The page fills its connection figures during setup, so they are read without waiting.
        ActivityController<WiFiAnalyseActivity> controller = Robolectric.buildActivity(WiFiAnalyseActivity.class).setup();
        WiFiAnalyseActivity activity = controller.get();
        assertEquals("home", text(activity, R.id.tv_wifi_name));
        assertEquals("144Mbps", text(activity, R.id.tv_wifi_unit));
        assertEquals("IP: 127.0.0.10", text(activity, R.id.tv_wifi_ip));
        assertEquals("网关: 127.0.0.1", text(activity, R.id.tv_wifi_gateway));
        assertEquals("-60dBm", text(activity, R.id.tv_sginal));
        assertEquals("强", text(activity, R.id.tv_sginal_tip));
        // Two hotspots on the connected channel: home and cafe are both at 2437 MHz, while office
        // on 5180 MHz is not counted.
        assertEquals("当前信道有2个热点，干扰过多", text(activity, R.id.tv_wifi_interfere));
        // 2437 MHz is channel 6, which is also the channel recommended here.
        assertEquals("当前处于2.4G 6信道,推荐信道6", text(activity, R.id.tv_channel_analyse));
        // The online device count arrives later and ends in 个 once it is done.
        MainLooper.runUntil(() -> text(activity, R.id.tv_online_device).endsWith("个"));

        // A second refresh, as after a permission grant, counts afresh.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{0});
        // Grant result 0 is PERMISSION_GRANTED. If the refresh added to the earlier tally instead
        // of recounting, the hotspot count would read 4 rather than 2.
        assertEquals("-60dBm", text(activity, R.id.tv_sginal));
        assertEquals("当前信道有2个热点，干扰过多", text(activity, R.id.tv_wifi_interfere));

        // The signal line leads back to the signal check screen.
        MainLooper.click(activity.findViewById(R.id.tv_wifi_signal));
        assertEquals(WifiTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void dbmPageExplainsMobileAndWifi() {
        // Type extra 0 selects the mobile explanation, which has five levels, the fifth in
        // relative_5.
        WifiDbmInfoActivity mobile = Robolectric.buildActivity(WifiDbmInfoActivity.class,
                new Intent(app, WifiDbmInfoActivity.class).putExtra("type", 0)).setup().get();
        assertEquals("移动信号强度", text(mobile, R.id.tv_type));
        assertEquals(View.VISIBLE, mobile.findViewById(R.id.relative_5).getVisibility());
        assertColouredLevels(mobile, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5);

        // Type 1 selects Wi-Fi, with four levels and the fifth row hidden.
        WifiDbmInfoActivity wifi = Robolectric.buildActivity(WifiDbmInfoActivity.class,
                new Intent(app, WifiDbmInfoActivity.class).putExtra("type", 1)).setup().get();
        assertEquals("Wi-Fi信号强度", text(wifi, R.id.tv_type));
        assertEquals(View.GONE, wifi.findViewById(R.id.relative_5).getVisibility());
        assertColouredLevels(wifi, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4);
        // The back button finishes the page.
        MainLooper.click(wifi.findViewById(R.id.back_bt));
        assertTrue(wifi.isFinishing());
    }

    /** Each row's coloured part is its whole range and level word, up to the comma. */
    static void assertColouredLevels(Activity activity, int... ids) {
        // Each id must point to a TextView whose text is Spanned and holds at least one
        // ForegroundColorSpan, or the cast or the [0] index fails.
        for (int id : ids) {
            Spanned text = (Spanned) ((TextView) activity.findViewById(id)).getText();
            // Only the first span returned is used, and the text is taken from position 0 up to
            // that span's end, so the match also covers any uncoloured text before the span.
            int end = text.getSpanEnd(text.getSpans(0, text.length(), ForegroundColorSpan.class)[0]);
            String coloured = text.subSequence(0, end).toString();
            // The coloured part must contain dBm, then a full-width colon, a level word, and a
            // full-width comma as its very last character.
            assertTrue(coloured, coloured.matches(".*dBm[^：]*：[^，]+，"));
        }
    }

    @Test
    public void scratchCheckHandsOnTheNetworksInRange() {
        ActivityController<ScratchCheckActivity> controller = Robolectric.buildActivity(ScratchCheckActivity.class).setup();
        List<AccountInfo> received = new ArrayList<>();
        // check hands its networks to the callback, which collects them here with addAll.
        new ScratchView(controller.get()).check(received::addAll);
        // The second network handed over is cafe, the second scan entry.
        assertEquals("cafe", received.get(1).account);

        // With no scan results at all, check must not throw, and it hands over nothing.
        shadowOf(wifiManager).setScanResults(null);
        received.clear();
        new ScratchView(controller.get()).check(received::addAll);
        assertEquals(0, received.size());
        controller.destroy();
    }
}
