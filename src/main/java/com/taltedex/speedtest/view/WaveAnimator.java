/*
 * Loop that advances a WaterWaveView's wave offset about every 100 ms and requests a redraw until
 * the view is marked detached.
 */
package com.taltedex.speedtest.view;

import android.os.SystemClock;

class WaveAnimator implements Runnable {

    final WaterWaveView waveView;

    WaveAnimator(WaterWaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void run() {
        while (!waveView.detached) {
            // Each step adds radius/16; for example, a radius of 160 adds 10.
            waveView.waveOffset += waveView.radius >> 4;
            SystemClock.sleep(100);
            waveView.postInvalidate();
        }
    }
}
