/*
 * Builds the signal detector (SignalTestActivity, a ViewPager with a mobile and a Wi-Fi page) and
 * the dual-SIM screen (Signal4GTestActivity) under Robolectric. setUp prepares the phone state
 * they read: two ready SIMs, one LTE cell at RSRP -80, two named active subscriptions, a siminfo
 * content provider, GPS on, and a connected Wi-Fi at -50 dBm. Each test then changes one piece of
 * that state, such as signal strength, SIM presence, Wi-Fi or a permission, and checks the labels,
 * signal bands and intents the screens produce. The page and fragment helpers find a detector page
 * by its fragment's id argument, and each test ends by destroying the activities it built.
 */
package com.taltedex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.viewpager.widget.ViewPager;

import com.taltedex.speedtest.activity.Signal4GTestActivity;
import com.taltedex.speedtest.activity.SignalTestActivity;
import com.taltedex.speedtest.activity.WifiDbmInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSubscriptionManager;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Jobs 20 and 21: the signal detector's mobile and Wi-Fi pages, and the dual-SIM signal test, with
 * the phone's telephony and Wi-Fi state set as a phone would report it.
 */
@RunWith(RobolectricTestRunner.class)
public class SignalScreensTest {

    /**
     * The application context; every system service used below comes from it.
     */
    Context app;
    /**
     * The default TelephonyManager, which acts as the first card.
     */
    TelephonyManager telephony;
    /**
     * A separate TelephonyManager handed out for subscription id 2, so the second card can report
     * its own SIM state and signal.
     */
    TelephonyManager secondSim;

    @Before
    public void setUp() {
        // With frames paused they advance only with the clock, so a repeating animation on these
        // screens cannot keep the looper permanently busy.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // Every permission the screens check is granted here; tests that need a refusal deny it
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_NETWORK_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE);
        // The GPS provider is enabled, so a check on it finds location switched on.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        telephony = app.getSystemService(TelephonyManager.class);
        // The first card is ready, on LTE, in a two-slot phone, with one LTE cell at RSRP -80,
        // which the mobile page later shows as -80dBm.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSubscriberId("460001234567890");
        shadowOf(telephony).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        shadowOf(telephony).setPhoneCount(2);
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder()
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-80).build()).build()));
        // Shadow.newInstanceOf gives a second, independent TelephonyManager, which is returned
        // only for subscription id 2.
        secondSim = Shadow.newInstanceOf(TelephonyManager.class);
        shadowOf(secondSim).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setTelephonyManagerForSubscriptionId(2, secondSim);
        Robolectric.setupContentProvider(SimInfoProvider.class, "telephony");
        // Two active subscriptions: id 1 in slot 0 and id 2 in slot 1, each with the operator name
        // that the screens display.
        shadowOf(app.getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0)
                        .setDisplayName("中国移动").buildSubscriptionInfo(),
                ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1)
                        .setDisplayName("中国联通").buildSubscriptionInfo());
        // Wi-Fi is connected as SSID home at -50 dBm and is also the active network, which the
        // Wi-Fi page reads.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setRssi(-50);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
    }

    /**
     * Reads a TextView's text from any activity; the cast throws if the id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The view of the detector's page for this signal type: 0 mobile, 1 Wi-Fi.
     */
    static View page(SignalTestActivity activity, int type) {
        Fragment fragment = fragment(activity, type);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Returns the first fragment whose id argument equals type, or null if none matches. Every
     * fragment in the manager must carry arguments, or getInt is called on null.
     */
    static Fragment fragment(SignalTestActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("id") == type) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Builds a SignalStrength whose only entry is an LTE cell strength with the given RSRP, used
     * as a card's reported signal.
     */
    static SignalStrength dBm(int rsrp) {
        return SignalStrengthBuilder.newBuilder().setCellSignalStrengths(Collections.<CellSignalStrength>singletonList(
                CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).build())).build();
    }

    @Test
    public void detectorShowsMobileAndWifiPages() throws Exception {
        // setup takes the activity through create, start and resume. The pager's two pages appear
        // later, so the test waits for two children.
        ActivityController<SignalTestActivity> controller = Robolectric.buildActivity(SignalTestActivity.class).setup();
        SignalTestActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        MainLooper.runUntil(() -> pager.getChildCount() == 2);
        // The mobile page uses the same view ids as the Wi-Fi page, and its signal text is filled
        // in asynchronously.
        TextView mobileSignal = page(activity, 0).findViewById(R.id.tv_wifi_signal);
        MainLooper.runUntil(() -> mobileSignal.getText().length() > 0);
        // The -80 is setUp's cell; the name line joins the first subscription's name and 4G with
        // four spaces, and the description is the one for that level.
        assertEquals("-80dBm", mobileSignal.getText().toString());
        assertEquals("中国移动    4G", ((TextView) page(activity, 0).findViewById(R.id.tv_wifi_name)).getText().toString());
        assertEquals(app.getString(R.string.mobile_dbm_desc1),
                ((TextView) page(activity, 0).findViewById(R.id.tv_wifi_signal_desc)).getText().toString());

        // Tapping the Wi-Fi tab brings up page 1, which reads -50 from the connection info and
        // labels it as strong.
        MainLooper.click(activity.findViewById(R.id.tv_wifi));
        TextView wifiSignal = page(activity, 1).findViewById(R.id.tv_wifi_signal);
        MainLooper.runUntil(() -> wifiSignal.getText().length() > 0);
        assertEquals("-50dBm", wifiSignal.getText().toString());
        assertEquals("信号强", ((TextView) page(activity, 1).findViewById(R.id.tv_wifi_signal_level)).getText().toString());
        // The dBm link opens WifiDbmInfoActivity with type 1 for Wi-Fi, whereas the dual-SIM tip
        // later opens it with type 0.
        MainLooper.click(page(activity, 1).findViewById(R.id.tv_wifi_signal_dbm));
        Intent dbm = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiDbmInfoActivity.class.getName(), dbm.getComponent().getClassName());
        assertEquals(1, dbm.getIntExtra("type", 0));
        controller.destroy();
    }

    @Test
    public void detectorPageMadeAgainKeepsRefreshing() throws Exception {
        ActivityController<SignalTestActivity> controller = Robolectric.buildActivity(SignalTestActivity.class).setup();
        SignalTestActivity activity = controller.get();
        // Waits for the mobile fragment to exist and show -80 before its view is rebuilt.
        MainLooper.runUntil(() -> page(activity, 0) != null);
        TextView mobileSignal = page(activity, 0).findViewById(R.id.tv_wifi_signal);
        MainLooper.runUntil(() -> "-80dBm".equals(mobileSignal.getText().toString()));
        // Paging away and back makes the page's view again.
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment mobile = fragment(activity, 0);
        // detach destroys the fragment's view but keeps the fragment, and attach creates the view
        // again; commitNow applies each step synchronously.
        fragments.beginTransaction().detach(mobile).commitNow();
        fragments.beginTransaction().attach(mobile).commitNow();
        // After the rebuild the cell changes to -100, and the signal text view found before the
        // rebuild must come to read it.
        shadowOf(telephony).setAllCellInfo(Collections.singletonList(CellInfoLteBuilder.newBuilder()
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-100).build()).build()));
        MainLooper.runUntil(() -> "-100dBm".equals(mobileSignal.getText().toString()));
        controller.destroy();
    }

    @Test
    public void signalScreensAskOnceForMissingPermissions() throws Exception {
        // Location and phone-state permissions are refused, so both screens have something to ask
        // for.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        List<String[]> requests = new ArrayList<>();
        // The delegate records each permission array requested. Returning true tells
        // ActivityCompat the request was handled, so nothing else is asked.
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                requests.add(permissions);
                return true;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        try {
            ActivityController<SignalTestActivity> controller = Robolectric.buildActivity(SignalTestActivity.class).setup();
            MainLooper.runUntil(() -> page(controller.get(), 1) != null);
            // The detector, with both its pages present, makes two requests, and the dual-SIM
            // screen adds exactly one more, for three.
            assertEquals(2, requests.size());
            controller.destroy();
            Robolectric.buildActivity(Signal4GTestActivity.class).setup().destroy();
            assertEquals(3, requests.size());
        } finally {
            // The delegate is static, so it is cleared in finally even when an assertion fails,
            // keeping it out of later tests.
            ActivityCompat.setPermissionCompatDelegate(null);
        }
    }

    @Test
    public void detectorWithWifiOffAsksToConnect() throws Exception {
        // With Wi-Fi off, the Wi-Fi page asks the user to connect first, and its connect link
        // opens the system Wi-Fi picker.
        app.getSystemService(WifiManager.class).setWifiEnabled(false);
        ActivityController<SignalTestActivity> controller = Robolectric.buildActivity(SignalTestActivity.class).setup();
        SignalTestActivity activity = controller.get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        MainLooper.runUntil(() -> pager.getChildCount() == 2);
        TextView status = page(activity, 1).findViewById(R.id.tv_net_status);
        MainLooper.runUntil(() -> "请先连接你的Wi-Fi".equals(status.getText().toString()));
        MainLooper.click(page(activity, 1).findViewById(R.id.tv_connect_wifi));
        assertEquals(WifiManager.ACTION_PICK_WIFI_NETWORK, shadowOf(activity).getNextStartedActivity().getAction());
        controller.destroy();
    }

    @Test
    public void dualSimShowsEachCardsSignalByBand() throws Exception {
        // Card one's name and 4G are on screen as soon as setup returns.
        ActivityController<Signal4GTestActivity> controller = Robolectric.buildActivity(Signal4GTestActivity.class).setup();
        Signal4GTestActivity activity = controller.get();
        assertEquals("中国移动", text(activity, R.id.tv_operators_name));
        assertEquals("4G", text(activity, R.id.tv_g));
        // Card two is fixed at -100, so switching cards later shows a reading that differs from
        // every edge below.
        shadowOf(secondSim).setSignalStrength(dBm(-100));
        // Each edge value is paired with its expected band. With -100 also landing in 较弱 later,
        // the values from -100 to -110 share that band, and -111 is the first value in 极弱.
        int[] edges = {-75, -85, -95, -110, -111};
        String[] bands = {"好", "正常", "弱", "较弱", "极弱"};
        for (int i = 0; i < edges.length; i++) {
            shadowOf(telephony).setSignalStrength(dBm(edges[i]));
            // An always-true condition, used only to let the queued work from the signal change
            // run before the labels are read.
            MainLooper.runUntil(() -> true);
            assertEquals(String.valueOf(edges[i]), text(activity, R.id.tv_wifi_signal_num));
            assertEquals("当前信号" + bands[i], text(activity, R.id.tv_wifi_signal_level));
        }

        // Switching to card two shows its operator name and its own -100 reading in the 较弱 band.
        MainLooper.click(activity.findViewById(R.id.tv_card_two));
        assertEquals("中国联通", text(activity, R.id.tv_operators_name));
        assertEquals("-100", text(activity, R.id.tv_wifi_signal_num));
        assertEquals("当前信号较弱", text(activity, R.id.tv_wifi_signal_level));

        // The tip opens the info screen with type 0, the mobile type.
        MainLooper.click(activity.findViewById(R.id.tip_text));
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getIntExtra("type", -1));
        controller.destroy();
    }

    @Test
    public void dualSimWithoutCardOrPermission() throws Exception {
        // With no SIM, the screen shows the no-signal message in tv.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        ActivityController<Signal4GTestActivity> noSim = Robolectric.buildActivity(Signal4GTestActivity.class).setup();
        assertEquals("未检测到信号", text(noSim.get(), R.id.tv));
        noSim.destroy();

        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        // Phone state is denied, and the result is delivered by hand with request code 100 and -1,
        // PERMISSION_DENIED, so the screen shows its ask-to-agree message.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<Signal4GTestActivity> refused = Robolectric.buildActivity(Signal4GTestActivity.class).setup();
        Signal4GTestActivity activity = refused.get();
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{-1});
        MainLooper.runUntil(() -> "请同意该权限申请".equals(text(activity, R.id.tv)));
        // The settings link opens this app's details page through a package: URI.
        MainLooper.click(activity.findViewById(R.id.tv_go_to_setting));
        assertEquals("package:com.taltedex.speedtest", shadowOf(activity).getNextStartedActivity().getDataString());
        // Granted from the settings, the card shows at the permission result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // 0 is PERMISSION_GRANTED; with the grant now held, the same result reveals linear_data
        // with card one's operator name.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_data).getVisibility());
        assertEquals("中国移动", text(activity, R.id.tv_operators_name));
        refused.destroy();
    }
}
