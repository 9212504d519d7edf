package com.taltedex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.taltedex.speedtest.activity.NetSpeedActivity;
import com.taltedex.speedtest.activity.NetSpeedRecordDetailsActivity;
import com.taltedex.speedtest.dao.NetTestDao;
import com.taltedex.speedtest.entities.NetTestRecord;
import com.taltedex.speedtest.fragment.HistoryFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 6, 7 and 8: the history page, a record's details and deleting records.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    NetTestDao dao;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dao = new NetTestDao(RuntimeEnvironment.getApplication());
        dao.deleteAll();
    }

    static NetTestRecord record(int netType, String name, String download) {
        NetTestRecord record = new NetTestRecord();
        record.setNetType(netType);
        record.setNetName(name);
        record.setBroadband("本地运营商");
        record.setTime("2026-12-16 10:30");
        record.setDownload(download);
        record.setDownSpeedUnit("KB/s");
        record.setUpload("256");
        record.setUpSpeedUnit("KB/s");
        record.setDownLoadUseTraffic("1.00MB/s");
        record.setUpLoadUseTraffic("512KB/s");
        record.setPing("12ms");
        record.setShake("1.5");
        record.setSignal(-50);
        return record;
    }

    NetSpeedActivity openHistory() {
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        activity.findViewById(R.id.tab_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void listsRecordsNewestFirstAndOpensDetailsThatDelete() {
        NetTestRecord home = record(0, "home", "1280");
        home.setLatitude("纬度:31.23");
        home.setLongitude("经度:121.47");
        dao.insert(home);
        dao.insert(record(1, "mobile", "640"));
        NetSpeedActivity activity = openHistory();
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("本地运营商", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("2026-12-16\n10:30", ((TextView) first.findViewById(R.id.tv_test_time)).getText().toString());
        assertEquals("640.00", ((TextView) first.findViewById(R.id.tv_test_download)).getText().toString());

        list.performItemClick(list, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("position", -1));
        NetSpeedRecordDetailsActivity details = Robolectric.buildActivity(NetSpeedRecordDetailsActivity.class, intent).setup().get();
        assertEquals("home", ((TextView) details.findViewById(R.id.tv_net_name)).getText().toString());
        assertEquals("1280.00/KB/s", ((TextView) details.findViewById(R.id.tv_download_num)).getText().toString());
        assertEquals("10-20M", ((TextView) details.findViewById(R.id.tv_speed)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.tv4_layout).getVisibility());
        // Its coordinates, with no stored address, give the place a row.
        assertEquals(View.VISIBLE, details.findViewById(R.id.relative_location).getVisibility());

        details.findViewById(R.id.img_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertTrue(details.isFinishing());
        assertEquals(1, dao.getAll().size());
        assertEquals("mobile", dao.getAll().get(0).getNetName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void emptyHistoryGoesBackToTheSpeedPage() {
        NetSpeedActivity activity = openHistory();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_null).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.img_delete).getVisibility());

        activity.findViewById(R.id.go_to_test).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.network_speed).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.page_container).getVisibility());
    }

    @Test
    public void historyViewMadeAgainKeepsOneReceiver() {
        NetSpeedActivity activity = openHistory();
        FragmentManager fragments = activity.getSupportFragmentManager();
        HistoryFragment history = (HistoryFragment) fragments.getFragments().get(0);
        fragments.beginTransaction().detach(history).commitNow();
        fragments.beginTransaction().attach(history).commitNow();
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.getBroadcastReceiver().getClass().getSimpleName().equals("SpeedRecordReceiver")).count());
    }

    @Test
    public void deleteAllAsksFirst() {
        dao.insert(record(0, "home", "1280"));
        NetSpeedActivity activity = openHistory();
        activity.findViewById(R.id.img_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否删除所有记录？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.negativeButton).performClick();
        assertEquals(1, dao.getAll().size());

        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dao.getAll().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_null).getVisibility());
    }
}
