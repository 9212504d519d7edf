/*
 * Checks the traffic statistics screens against fixed per-network and per-app byte counts. It
 * covers the monthly, daily and per-app figures on the mobile and Wi-Fi pages, the details screen
 * for one app opened from its ranking row, and the day-by-day list. setUp installs one app, sets a
 * subscriber id, grants phone-state permission and loads the byte counts through
 * PhoneNetworkStats. Tests find each page by its traffic_id argument with page() and read views
 * with text(). The screens fill their figures asynchronously, so each test polls with
 * MainLooper.runUntil before asserting and destroys its controller at the end.
 */
package com.taltedex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.speedtest.activity.TrafficDetailsActivity;
import com.taltedex.speedtest.activity.TrafficEveryDayDetailsActivity;
import com.taltedex.speedtest.activity.TrafficStatisticsActivity;
import com.taltedex.speedtest.entities.AddressInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 24 to 26: traffic statistics, one app's traffic and every day's traffic, with the phone's
 * network statistics and installed apps set as a phone would report them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrafficTest {

    /**
     * Application context, assigned anew for each test.
     */
    Context app;
    /**
     * Kept so a test can change the counts part-way through, as the period switch does.
     */
    PhoneNetworkStats stats;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted by default; the last test denies it again to check that the page still loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
        // One installed app whose uid, 10050, is also the uid of the per-app row in the statistics
        // below, which ties the ranking entry to this package.
        PackageInfo video = new PackageInfo();
        video.packageName = "com.example.video";
        video.applicationInfo = new ApplicationInfo();
        video.applicationInfo.packageName = video.packageName;
        video.applicationInfo.uid = 10050;
        video.applicationInfo.name = "视频";
        shadowOf(app.getPackageManager()).installPackage(video);
        // Read from the assertions, each set takes Wi-Fi or not, a uid with -1 for the whole
        // network, then received and sent bytes. Shifting by 20 gives mebibytes: 3L << 20 is
        // 3,145,728 bytes, shown as 3.00MB. The mobile total is 3 + 1 = 4MB, Wi-Fi is 6 + 2 = 8MB,
        // and the app's mobile use is 2 + 1 = 3MB.
        stats = PhoneNetworkStats.install()
                .set(false, -1, 3L << 20, 1L << 20)
                .set(true, -1, 6L << 20, 2L << 20)
                .set(false, 10050, 2L << 20, 1L << 20);
    }

    /**
     * Returns the page whose fragment carries the given traffic_id, or null until that fragment
     * has been added, so callers poll until it is non-null; it assumes every fragment has
     * arguments.
     */
    static View page(TrafficStatisticsActivity activity, String type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.equals(fragment.getArguments().getString("traffic_id"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Reads a TextView inside a page or window view; throws if the id is absent.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void mobilePageShowsTotalsAndRanksApps() throws Exception {
        ActivityController<TrafficStatisticsActivity> controller = Robolectric.buildActivity(TrafficStatisticsActivity.class).setup();
        TrafficStatisticsActivity activity = controller.get();
        // Waits both for the fragment to exist and for its asynchronously filled today total.
        MainLooper.runUntil(() -> page(activity, "moble") != null && text(page(activity, "moble"), R.id.tv_today_all_traffic).length() > 0);
        View mobile = page(activity, "moble");
        // The month total is received plus sent for the whole mobile network: 3MB + 1MB.
        assertEquals("4.00MB", text(mobile, R.id.tv_month_all_traffic));
        // Today's download is the received count alone, split into number and unit views.
        assertEquals("3.00", text(mobile, R.id.tv_today_download_traffic));
        assertEquals("MB", text(mobile, R.id.tv_today_download_traffic_unit));
        assertEquals("4.00", text(mobile, R.id.tv_today_all_traffic));
        RecyclerView ranking = mobile.findViewById(R.id.recyclerView);
        // Waits until two rows are in the adapter and also laid out as children, since the checks
        // read getChildAt.
        MainLooper.runUntil(() -> ranking.getAdapter().getItemCount() >= 2 && ranking.getChildCount() >= 2);
        // The installed app ranks first with 2MB + 1MB, and a second entry with no traffic reads
        // 0.00B.
        assertEquals("3.00MB", ((TextView) ranking.getChildAt(0).findViewById(R.id.tv_use_traffic)).getText().toString());
        assertEquals("0.00B", ((TextView) ranking.getChildAt(1).findViewById(R.id.tv_use_traffic)).getText().toString());

        // Yesterday nobody used the network.
        stats.set(false, 10050, 0, 0);
        // The app's counts were zeroed before period 0 is chosen, so the reloaded ranking must
        // show 0.00B at the top.
        Spinner period = mobile.findViewById(R.id.spinner_type_choose);
        period.setSelection(0);
        MainLooper.runUntil(() -> "0.00B".equals(((TextView) ranking.getChildAt(0).findViewById(R.id.tv_use_traffic)).getText().toString()));
        // A drop-down row that showed the chosen period loses its highlight when reused for another.
        View row = period.getAdapter().getDropDownView(0, null, period);
        // Passing the view built for position 0 back as convertView makes the adapter rebind it
        // for position 1, and its text colour must come back as white.
        TextView reused = (TextView) period.getAdapter().getDropDownView(1, row, period);
        assertEquals(app.getColor(R.color.white), reused.getCurrentTextColor());

        // The Wi-Fi page is looked up right after the click, with no wait for the page itself,
        // only for its text.
        MainLooper.click(activity.findViewById(R.id.tv_wifi_traffic));
        View wifi = page(activity, "wifi");
        MainLooper.runUntil(() -> text(wifi, R.id.tv_month_all_traffic).length() > 0);
        // Wi-Fi month total: 6MB received plus 2MB sent.
        assertEquals("8.00MB", text(wifi, R.id.tv_month_all_traffic));
        controller.destroy();
    }

    @Test
    public void anAppsTrafficOpensFromItsRow() throws Exception {
        ActivityController<TrafficStatisticsActivity> controller = Robolectric.buildActivity(TrafficStatisticsActivity.class).setup();
        TrafficStatisticsActivity activity = controller.get();
        MainLooper.runUntil(() -> page(activity, "moble") != null
                && ((RecyclerView) page(activity, "moble").findViewById(R.id.recyclerView)).getChildCount() >= 2);
        RecyclerView ranking = page(activity, "moble").findViewById(R.id.recyclerView);
        // The top row, the installed app, starts the details screen with the page's traffic_id.
        ranking.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrafficDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("moble", intent.getStringExtra("traffic_id"));

        // The captured intent is replayed into a real details activity, so it gets the same extras
        // the ranking row set.
        TrafficDetailsActivity details = Robolectric.buildActivity(TrafficDetailsActivity.class, intent).setup().get();
        // The total is filled in asynchronously; the 已使用 prefix marks it done.
        MainLooper.runUntil(() -> text(details.getWindow().getDecorView(), R.id.tv_all_traffic).startsWith("已使用"));
        // The total is the app's 2MB received plus 1MB sent.
        assertEquals("已使用3.00MB", text(details.getWindow().getDecorView(), R.id.tv_all_traffic));
        // The first list entry splits that total into download, the received bytes, and upload,
        // the sent bytes.
        AddressInfo row = (AddressInfo) ((ListView) details.findViewById(R.id.list_view)).getAdapter().getItem(0);
        assertEquals("2.00MB", row.getDownload());
        assertEquals("1.00MB", row.getUpload());
        MainLooper.click(details.findViewById(R.id.back_bt));
        assertTrue(details.isFinishing());
        controller.destroy();
    }

    @Test
    public void everyDayListsTheMonthsDays() throws Exception {
        // Opened on the Wi-Fi figures through the traffic_id extra.
        ActivityController<TrafficEveryDayDetailsActivity> controller = Robolectric.buildActivity(TrafficEveryDayDetailsActivity.class,
                new Intent(app, TrafficEveryDayDetailsActivity.class).putExtra("traffic_id", "wifi")).setup();
        TrafficEveryDayDetailsActivity activity = controller.get();
        ListView days = activity.findViewById(R.id.list_view);
        MainLooper.runUntil(() -> days.getAdapter().getCount() > 0);
        // The first day shows the full Wi-Fi total, 6MB + 2MB.
        assertEquals("8.00MB", ((AddressInfo) days.getAdapter().getItem(0)).getTotal());

        // After relative_last is clicked the list holds at least 28 days, the fewest any month
        // has.
        MainLooper.click(activity.findViewById(R.id.relative_last));
        MainLooper.runUntil(() -> days.getAdapter().getCount() >= 28);
        // Switching to mobile reloads the list with the mobile total, 3MB + 1MB.
        MainLooper.click(activity.findViewById(R.id.tv_mobile));
        MainLooper.runUntil(() -> "4.00MB".equals(((AddressInfo) days.getAdapter().getItem(0)).getTotal()));
        controller.destroy();
    }

    @Test
    public void withoutPhonePermissionTheMobilePageStillShows() throws Exception {
        // With the phone-state permission denied, success is only the mobile page filling in its
        // month total; no figure is checked.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<TrafficStatisticsActivity> controller = Robolectric.buildActivity(TrafficStatisticsActivity.class).setup();
        TrafficStatisticsActivity activity = controller.get();
        MainLooper.runUntil(() -> page(activity, "moble") != null && text(page(activity, "moble"), R.id.tv_month_all_traffic).length() > 0);
        controller.destroy();
    }
}
