package com.taltedex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 1: the launcher opens on the speed page and its tabs switch pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void opensOnSpeedPageAndSwitchesTabs() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NetSpeedActivity activity = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        FrameLayout speed = activity.findViewById(R.id.network_speed);
        assertTrue(speed.getChildAt(0) instanceof NetworkSpeedView);
        assertEquals(View.VISIBLE, speed.getVisibility());

        activity.findViewById(R.id.tab_history).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, speed.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_view).getRootView().getVisibility());

        activity.findViewById(R.id.tab_speed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, speed.getVisibility());
        assertTrue(activity.findViewById(R.id.tab_speed).isSelected());
    }
}
