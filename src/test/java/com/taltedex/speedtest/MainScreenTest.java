package com.taltedex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.taltedex.speedtest.activity.NetSpeedActivity;
import com.taltedex.speedtest.view.NetworkSpeedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: the launcher opens on the speed page and its tabs switch pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void opensOnSpeedPageAndSwitchesTabs() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        FrameLayout speed = activity.findViewById(R.id.network_speed);
        assertTrue(speed.getChildAt(0) instanceof NetworkSpeedView);
        assertEquals(View.VISIBLE, speed.getVisibility());

        activity.findViewById(R.id.tab_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, speed.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_container).getVisibility());

        activity.findViewById(R.id.tab_speed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, speed.getVisibility());
        assertTrue(activity.findViewById(R.id.tab_speed).isSelected());
    }

    @Test
    public void offlineStartShowsNoSpeedView() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.network_speed)).getChildCount());
        assertEquals("请检查网络状态", Toasts.latest());
    }

    @Test
    public void storagePermissionIsAskedAndAddsOneView() {
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        FrameLayout speed = activity.findViewById(R.id.network_speed);
        assertEquals(0, speed.getChildCount());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(91, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("手机缺少存储或者定位权限，请手动授予", Toasts.latest());
        assertEquals(0, speed.getChildCount());

        int[] granted = {PackageManager.PERMISSION_GRANTED};
        activity.onRequestPermissionsResult(91, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, granted);
        activity.onRequestPermissionsResult(91, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, granted);
        assertEquals(1, speed.getChildCount());
    }
}
