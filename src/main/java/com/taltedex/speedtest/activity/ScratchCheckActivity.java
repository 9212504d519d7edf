/*
 * Opens the scratch screen, makes a ScratchView for this activity and starts a Timer. The timer
 * runs a ScratchCheckTimerTask at once and then every 30 seconds until onDestroy cancels it.
 * bindScratchListener starts a ScratchView check with a ScratchWifiScanListener.
 */
package com.taltedex.speedtest.activity;

import android.app.Activity;
import android.os.Bundle;

import com.taltedex.speedtest.R;
import com.taltedex.speedtest.probe.ScratchView;
import com.taltedex.speedtest.utils.DeviceHelper;

import java.util.Timer;

/**
 * 刮一刮activity
 */
public class ScratchCheckActivity extends Activity {

    //定时器
    private Timer timer;

    // 更新频率
    private int refreshInterval = 30000;

    private ScratchView scratchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceHelper.setupWindow(this,0);
        setContentView(R.layout.scratch_check_layout);
        // The ScratchView is built in code with this activity, not taken from the inflated layout.
        scratchView = new ScratchView(this);
        setupViews();
        startTimer();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops every later run of the task. timer is created in onCreate, so it is set
        // here.
        timer.cancel();
    }

    /**
     * 设置 定时器
     */
    private void startTimer() {
        timer = new Timer();
        // A delay of 0 runs the first check right away, then one every refreshInterval, that is
        // 30000 ms. Timer tasks run on the timer's own background thread.
        timer.schedule(new ScratchCheckTimerTask(this), 0, refreshInterval);
    }

    private void setupViews(){

    }



    final void bindScratchListener(){

        scratchView.check(new ScratchWifiScanListener(this));

    }



}
