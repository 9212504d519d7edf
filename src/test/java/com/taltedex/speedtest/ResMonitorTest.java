package com.taltedex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.taltedex.speedtest.activity.ResMonitorActivity;
import com.taltedex.speedtest.activity.ResMonitorDetailsActivity;
import com.taltedex.speedtest.entities.KeyValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;

/**
 * Jobs 22 and 23: the resource monitor and its detail pages, with memory, storage and battery
 * set as a phone would report them; /proc and /sys are this machine's own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockingSystemClock.class)
public class ResMonitorTest {

    Context app;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1024, 256, 256);
    }

    void memory(long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);
    }

    void battery() {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80)
                .putExtra("scale", 100).putExtra("status", 2).putExtra("temperature", 305));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void overviewShowsEachCardAndOpensItsDetails() throws Exception {
        memory(4L << 30, 1L << 30);
        battery();
        ActivityController<ResMonitorActivity> controller = Robolectric.buildActivity(ResMonitorActivity.class).setup();
        ResMonitorActivity activity = controller.get();
        MainLooper.runUntil(() -> text(activity, R.id.tv_run_memory).length() > 0);
        assertEquals("4.00GB", text(activity, R.id.tv_run_memory));
        assertEquals("剩余1.00GB", text(activity, R.id.tv_surplus_memory));
        assertEquals("剩余1.00MB", text(activity, R.id.tv_surplus_all_memory));
        assertEquals("30.5℃", text(activity, R.id.tv_battery_temperature));
        assertEquals("充电中", text(activity, R.id.tv_battery_status));
        assertTrue(text(activity, R.id.tv_cpu_kernels_num).matches("\\d+核"));
        MainLooper.runUntil(() -> text(activity, R.id.tv_cpu_use).endsWith("%"));
        String temperature = text(activity, R.id.tv_cpu_temperature);
        assertTrue(temperature, temperature.equals("- -") || temperature.endsWith("℃"));

        MainLooper.click(activity.findViewById(R.id.relative_battery));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResMonitorDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("id", -1));
        controller.destroy();
    }

    @Test
    public void overviewWithoutBatteryOrMemoryTotals() throws Exception {
        memory(0, 0);
        ActivityController<ResMonitorActivity> controller = Robolectric.buildActivity(ResMonitorActivity.class).setup();
        ResMonitorActivity activity = controller.get();
        MainLooper.runUntil(() -> text(activity, R.id.tv_run_memory).length() > 0);
        assertEquals("1.00B", text(activity, R.id.tv_run_memory));
        assertEquals("", text(activity, R.id.tv_battery_status));
        controller.destroy();
    }

    @Test
    public void detailsPagesFillTheirRows() throws Exception {
        memory(4L << 30, 1L << 30);
        // A phone has a battery state before the pages open. It is on mobile data with the Wi-Fi
        // radio on but joined to no network.
        battery();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        app.getSystemService(WifiManager.class).setWifiEnabled(true);
        ActivityController<ResMonitorDetailsActivity> controller = Robolectric.buildActivity(ResMonitorDetailsActivity.class,
                new Intent(app, ResMonitorDetailsActivity.class).putExtra("id", 1)).setup();
        ResMonitorDetailsActivity activity = controller.get();
        MainLooper.runUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 4);
        View memoryPage = page(activity, 1);
        assertEquals(View.VISIBLE, memoryPage.findViewById(R.id.linear_memory).getVisibility());
        ListView rows = memoryPage.findViewById(R.id.list_view);
        MainLooper.runUntil(() -> ((KeyValue) rows.getAdapter().getItem(0)).getValue() != null);
        assertEquals("运行内存使用率", ((KeyValue) rows.getAdapter().getItem(0)).getKey());
        assertEquals("75.0%", ((KeyValue) rows.getAdapter().getItem(0)).getValue());

        View netPage = page(activity, 2);
        assertEquals(View.VISIBLE, netPage.findViewById(R.id.linear_net).getVisibility());
        ListView netRows = netPage.findViewById(R.id.list_view);
        MainLooper.runUntil(() -> ((KeyValue) netRows.getAdapter().getItem(0)).getValue() != null);
        assertEquals("-", ((KeyValue) netRows.getAdapter().getItem(5)).getValue());

        View batteryPage = page(activity, 3);
        assertEquals("充电中", ((TextView) batteryPage.findViewById(R.id.tv_battery_status)).getText().toString());
        assertEquals("80%", ((KeyValue) ((ListView) batteryPage.findViewById(R.id.list_view)).getAdapter().getItem(1)).getValue());

        View cpuPage = page(activity, 0);
        assertTrue(((TextView) cpuPage.findViewById(R.id.tv_cpu_kernels_num)).getText().toString().matches("\\d+核"));
        // The usage is read again ten seconds on, whether or not the temperature can be read.
        TextView cpuUse = cpuPage.findViewById(R.id.tv_cpu_use);
        MainLooper.runUntil(() -> cpuUse.getText().toString().endsWith("%"));
        cpuUse.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(cpuUse.getText().toString().endsWith("%"));
        MainLooper.click(activity.findViewById(R.id.tv_cpu));
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.res_view_pager)).getCurrentItem());
        controller.destroy();
    }

    @Test
    public void detailsOpenOnADualSimPhoneWithoutPhonePermission() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setReadPhoneStatePermission(false);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(2, Shadow.newInstanceOf(TelephonyManager.class));
        Robolectric.setupContentProvider(SimInfoProvider.class, "telephony");
        ActivityController<ResMonitorDetailsActivity> controller = Robolectric.buildActivity(ResMonitorDetailsActivity.class,
                new Intent(app, ResMonitorDetailsActivity.class).putExtra("id", 2)).setup();
        ResMonitorDetailsActivity activity = controller.get();
        MainLooper.runUntil(() -> activity.getSupportFragmentManager().getFragments().size() == 4);
        ListView netRows = page(activity, 2).findViewById(R.id.list_view);
        MainLooper.runUntil(() -> ((KeyValue) netRows.getAdapter().getItem(0)).getValue() != null);
        controller.destroy();
    }

    static View page(ResMonitorDetailsActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("id") == type) {
                return fragment.getView();
            }
        }
        return null;
    }
}
