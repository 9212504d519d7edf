/*
 * Reads CPU temperature and usage through CpuUtils and writes them to the temperature label, usage
 * label and progress view of the activity reached through refreshRunnable.
 */
package com.taltedex.speedtest.activity;

import com.taltedex.speedtest.utils.CpuUtils;

class CpuInfoTask implements Runnable {
    final CpuRefreshRunnable refreshRunnable;

    CpuInfoTask(CpuRefreshRunnable runnable) {
        this.refreshRunnable = runnable;
    }

    @Override
    public void run() {
        String temperature = CpuUtils.getTemperature();
        if (!temperature.equals("Unknow")) {
            this.refreshRunnable.handler.activity.tvCpuTemperature.setText(temperature + "℃");
        } else {
            this.refreshRunnable.handler.activity.tvCpuTemperature.setText("- -");
        }

        int usage;
        // Usage is truncated to an int, and a result of 0 is shown as 10 on both the label and the
        // progress view.
        if ((usage = (int) CpuUtils.getCpuUsage()) == 0) {
            usage = 10;
        }

        this.refreshRunnable.handler.activity.tvCpuUse.setText("" + usage + "%");
        this.refreshRunnable.handler.activity.cpuProgress.setCurrent(usage);
    }
}
