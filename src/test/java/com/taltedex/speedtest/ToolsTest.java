/*
 * Drives the tools page and each tool screen under Robolectric. It covers the two grids that open
 * screens by position, ping by address and by IP, IP and phone-number lookup, the network
 * diagnosis and the subject speed test. Every test builds its activity, types into the shared edit
 * field through type() and clicks through MainLooper. It then polls with MainLooper.runUntil until
 * the screen reaches its finished state, and reads views through text() and toasts through
 * Toasts.latest(). setUp starts the stub server and reports a connected Wi-Fi network before each
 * test, and offline() clears the active network so a test can check the no-network branch of a
 * screen it already exercised.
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
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.speedtest.activity.EarmarkedTestActivity;
import com.taltedex.speedtest.activity.EarmarkedTestDetailsActivity;
import com.taltedex.speedtest.activity.IPLocationActivity;
import com.taltedex.speedtest.activity.NetDiagnosisActivity;
import com.taltedex.speedtest.activity.NetSpeedActivity;
import com.taltedex.speedtest.activity.PhoneLocationActivity;
import com.taltedex.speedtest.activity.PingActivity;
import com.taltedex.speedtest.activity.ResMonitorActivity;
import com.taltedex.speedtest.activity.Signal4GTestActivity;
import com.taltedex.speedtest.activity.SignalTestActivity;
import com.taltedex.speedtest.activity.TrafficStatisticsActivity;
import com.taltedex.speedtest.activity.WiFiAnalyseActivity;
import com.taltedex.speedtest.activity.WifiTestActivity;
import com.taltedex.speedtest.entities.EarmarkedItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;

import stub.StubServer;

/**
 * Jobs 27 to 32: the tools page and its tools, against the stub server and this machine's ping.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * The application context, used for system services, resource strings and intents; assigned
     * anew in setUp before each test.
     */
    Context app;

    @Before
    public void setUp() throws Exception {
        // The lookups in these tests are answered by the stub server, so it has to be running
        // before any activity sends a request.
        StubServer.start();
        // Pauses Robolectric's choreographer so frame callbacks do not run on their own while the
        // tests drive the main looper themselves.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // Granted up front so no screen stops at a storage permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A connected Wi-Fi network, registered both as the active network and as the TYPE_WIFI
        // entry, so code that checks either way sees the phone online.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // The current connection reports SSID home at -45 dBm for any screen that reads the Wi-Fi
        // state.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setRssi(-45);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    /**
     * Reads a TextView's text; throws if the id is absent from the layout or is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Every tool screen here takes its input from a view with id edit, so one helper serves them
     * all.
     */
    static void type(Activity activity, String input) {
        ((EditText) activity.findViewById(R.id.edit)).setText(input);
    }

    /**
     * Only the active network is cleared and the TYPE_WIFI entry from setUp stays; the assertions
     * after each call show that this alone makes the screens report no network.
     */
    void offline() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    @Test
    public void toolsPageOpensEachToolByPosition() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is clicked.
        NetSpeedActivity main = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        MainLooper.click(main.findViewById(R.id.tab_tool));
        GridView tools = main.findViewById(R.id.grid_view);
        Class<?>[] toolScreens = {PingActivity.class, IPLocationActivity.class, PhoneLocationActivity.class,
                TrafficStatisticsActivity.class, ResMonitorActivity.class, NetDiagnosisActivity.class};
        // The grid must hold exactly six tools; a seventh would have no expected screen in
        // toolScreens.
        assertEquals(toolScreens.length, tools.getAdapter().getCount());
        for (int i = 0; i < toolScreens.length; i++) {
            // Position and id are both i. getNextStartedActivity takes the intent off the queue,
            // so each pass checks only the screen its own click started.
            tools.performItemClick(tools, i, i);
            assertEquals(toolScreens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        GridView net = main.findViewById(R.id.network_analysis_gridview);
        // Only these four positions are checked; the size of this grid is not asserted.
        Class<?>[] netScreens = {WifiTestActivity.class, SignalTestActivity.class, WiFiAnalyseActivity.class,
                Signal4GTestActivity.class};
        for (int i = 0; i < netScreens.length; i++) {
            net.performItemClick(net, i, i);
            assertEquals(netScreens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The subject tests come from the app's own server, whose signed replies no stand-in has.
        assertEquals(View.GONE, main.findViewById(R.id.live_test_layout).getVisibility());
    }

    @Test
    public void pingsAnAddressAndAnIpWithTheirDelayBand() throws Exception {
        PingActivity activity = Robolectric.buildActivity(PingActivity.class).setup().get();
        type(activity, "www.baidu.com");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        // The button changes its label as soon as it is clicked, before any reply arrives.
        assertEquals("PING中...", text(activity, R.id.query_bt));
        // The ping result is posted back asynchronously, and the label returns to 重新PING only once
        // it is shown.
        MainLooper.runUntil(() -> "重新PING".equals(text(activity, R.id.query_bt)));
        assertTrue(text(activity, R.id.tv_result).matches("[0-9.]+ms"));
        assertEquals("极好", text(activity, R.id.tip_text));
        // The address tab's result is kept so the test can later check that switching tabs
        // restores it.
        String addressResult = text(activity, R.id.tv_result);

        // Switching to the IP tab starts with an empty input rather than carrying the address
        // over.
        MainLooper.click(activity.findViewById(R.id.ip_text));
        assertEquals("", ((EditText) activity.findViewById(R.id.edit)).getText().toString());
        // The loopback address is answered by this machine itself, so its ping needs no outside
        // network.
        type(activity, "127.0.0.1");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        MainLooper.runUntil(() -> "重新PING".equals(text(activity, R.id.query_bt)));
        assertTrue(text(activity, R.id.tv_result).matches("[0-9.]+ms"));

        // Back on the address tab, the earlier input and result both come back, so each tab keeps
        // its own pair.
        MainLooper.click(activity.findViewById(R.id.wz_text));
        assertEquals("www.baidu.com", ((EditText) activity.findViewById(R.id.edit)).getText().toString());
        assertEquals(addressResult, text(activity, R.id.tv_result));
    }

    @Test
    public void pingRefusesBadInputAndTimesOutSilentHosts() throws Exception {
        PingActivity activity = Robolectric.buildActivity(PingActivity.class).setup().get();
        // Validation runs before any ping, so the toast is there straight after the click with no
        // waiting.
        MainLooper.click(activity.findViewById(R.id.query_bt));
        assertEquals("输入不能为空", Toasts.latest());
        // A bare word with no dot is refused as an address.
        type(activity, "baidu");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        assertEquals("请输入正确的网址", Toasts.latest());
        MainLooper.click(activity.findViewById(R.id.ip_text));
        // On the IP tab a part above 255 is refused.
        type(activity, "256.1.1.1");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        assertEquals("请输入正确的IP地址", Toasts.latest());

        // A host that does not answer has no delay and no band.
        MainLooper.click(activity.findViewById(R.id.wz_text));
        // The .invalid top-level domain is reserved and never resolves, so this ping gets no
        // answer.
        type(activity, "www.silent.invalid");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        // The label also returns to 重新PING after a failed ping, so the same wait covers timeouts.
        MainLooper.runUntil(() -> "重新PING".equals(text(activity, R.id.query_bt)));
        assertEquals("请求超时!", text(activity, R.id.tv_result));
        assertEquals(View.GONE, activity.findViewById(R.id.tip_text).getVisibility());
    }

    @Test
    public void ipLookupAnswersFromTheTableOrRefuses() throws Exception {
        IPLocationActivity activity = Robolectric.buildActivity(IPLocationActivity.class).setup().get();
        type(activity, "114.114.114.114");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        // The result view stays empty until the stub server's reply is shown, so any text means
        // the lookup has finished.
        MainLooper.runUntil(() -> text(activity, R.id.result_text).length() > 0);
        assertEquals("中国 江苏 南京    电信", text(activity, R.id.result_text));

        // This address gets no usable answer, and the screen reports that with a toast once the
        // request returns, so the test waits for the toast.
        type(activity, "100.64.0.1");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        MainLooper.runUntil(() -> "获取数据失败".equals(Toasts.latest()));
        // Empty and three-part inputs are refused locally, so their toasts are checked without
        // waiting.
        type(activity, "");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        assertEquals("IP地址不能为空", Toasts.latest());
        type(activity, "1.2.3");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        assertEquals("请输入正确的IP地址", Toasts.latest());
        // With no active network the screen refuses before sending anything, so the toast is read
        // straight after the click.
        offline();
        type(activity, "1.2.4.8");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        assertEquals(app.getString(R.string.no_network), Toasts.latest());
    }

    @Test
    public void phoneLookupAnswersFromTheTableOrRefuses() throws Exception {
        PhoneLocationActivity activity = Robolectric.buildActivity(PhoneLocationActivity.class).setup().get();
        // An eleven-digit number the stub server answers; its region and carrier fill result_text.
        type(activity, "13800138000");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        MainLooper.runUntil(() -> text(activity, R.id.result_text).length() > 0);
        assertEquals("北京北京   中国移动", text(activity, R.id.result_text));
        // The queried number is echoed in its own view.
        assertEquals("13800138000", text(activity, R.id.phone_text));

        // Eleven digits pass the local check, so the server is asked, and the format error arrives
        // as a toast only after its reply.
        type(activity, "12345678901");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        MainLooper.runUntil(() -> "手机号码格式错误".equals(Toasts.latest()));
        // A failed lookup leaves the result view empty, so no earlier answer stays on screen.
        assertEquals("", text(activity, R.id.result_text));
        type(activity, "");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        assertEquals("手机号码不能为空", Toasts.latest());
        // Seven digits are too short for the local check, so this toast needs no wait.
        type(activity, "1380013");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        assertEquals("请输入正确的手机号码", Toasts.latest());
        offline();
        type(activity, "13800138000");
        MainLooper.click(activity.findViewById(R.id.query_bt));
        assertEquals(app.getString(R.string.no_network), Toasts.latest());
    }

    @Test
    public void diagnosisRunsItsStagesOrAsksForANetwork() throws Exception {
        // setup() starts the diagnosis on its own; the controller is kept so this instance can be
        // destroyed before the offline run.
        ActivityController<NetDiagnosisActivity> controller = Robolectric.buildActivity(NetDiagnosisActivity.class).setup();
        NetDiagnosisActivity activity = controller.get();
        // The button reads 重新检测 once every stage has finished.
        MainLooper.runUntil(() -> "重新检测".equals(text(activity, R.id.tv_diagnosis_again)));
        assertEquals(Build.MODEL, text(activity, R.id.tv_my_device));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_diagnosis).getVisibility());
        // Destroyed before the next one is built, so only one diagnosis screen is alive at a time.
        controller.destroy();

        offline();
        // Without an active network the screen shows its toast during setup, with no click needed.
        Robolectric.buildActivity(NetDiagnosisActivity.class).setup();
        assertEquals("请检查网络状态", Toasts.latest());
    }

    /**
     * A row as the list binds it.
     */
    @SuppressWarnings("unchecked")
    static RecyclerView.ViewHolder row(RecyclerView rows, int position) {
        // Creates and binds a fresh holder instead of reading laid-out children, so the row
        // reflects the adapter's current data even when no layout pass has run. Call it again
        // after the data changes, as the test does after the re-ping.
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void subjectTestTimesEachChosenSiteAndRetests() throws Exception {
        // The list screen takes its title from the name extra.
        EarmarkedTestActivity list = Robolectric.buildActivity(EarmarkedTestActivity.class,
                new Intent(app, EarmarkedTestActivity.class).putExtra("linkType", "1").putExtra("name", "游戏测速")).setup().get();
        assertEquals("游戏测速", text(list, R.id.title_text));

        // The details screen is handed its sites directly as selected items: one that answers, and
        // one on a reserved .invalid host that never does.
        ArrayList<EarmarkedItem> chosen = new ArrayList<>();
        for (String url : new String[]{"http://www.baidu.com/", "http://www.silent.invalid/"}) {
            EarmarkedItem item = new EarmarkedItem();
            item.setAppName(url);
            // The same address serves as the row's name and as the site to time.
            item.url = url;
            item.setSelected(true);
            chosen.add(item);
        }
        EarmarkedTestDetailsActivity details = Robolectric.buildActivity(EarmarkedTestDetailsActivity.class,
                new Intent(app, EarmarkedTestDetailsActivity.class).putExtra("selectedItems", chosen)
                        .putExtra("titleText", "游戏测速")).setup().get();
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        // The progress text reaches 100% only once both sites have been timed, including the one
        // that times out.
        MainLooper.runUntil(() -> "100%".equals(text(details, R.id.progress_text)));
        assertEquals("游戏测速", text(details, R.id.title));
        // Both chosen sites get a row in the order given, so position 1 is the silent host.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The site that does not answer is shown as timed out, also when pinged again on its own.
        RecyclerView.ViewHolder silent = row(rows, 1);
        assertEquals("请求超时!", ((TextView) silent.itemView.findViewById(R.id.delay_text)).getText().toString());
        // A one-element array lets the anonymous observer update the count from inside its
        // callback.
        int[] changes = {0};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // onChanged fires for a whole-data-set change and not for single-item
                // notifications, so the wait below relies on the re-ping reporting that way.
                changes[0]++;
            }
        });
        silent.itemView.findViewById(R.id.refresh_ping).performClick();
        // Waits for the single re-ping to report back through the adapter.
        MainLooper.runUntil(() -> changes[0] > 0);
        // A new row is bound because the old holder still shows the data from before the re-ping.
        assertEquals("请求超时!", ((TextView) row(rows, 1).itemView.findViewById(R.id.delay_text)).getText().toString());

        MainLooper.click(details.findViewById(R.id.again_refresh));
        // Retesting resets progress at once, so it is no longer 100% straight after the click.
        assertTrue(!"100%".equals(text(details, R.id.progress_text)));
        MainLooper.runUntil(() -> "100%".equals(text(details, R.id.progress_text)));
    }
}
