/*
 * Keeps the traffic screen's tab labels in step with the ViewPager. When page 0 is selected it
 * passes the mobile label first and the WiFi label second to updateTabStyle. Every other page
 * passes them the other way round. Scroll callbacks are ignored.
 */
package com.taltedex.speedtest.activity;

import androidx.viewpager.widget.ViewPager;

class TrafficPageChangeListener implements ViewPager.OnPageChangeListener {
    final TrafficStatisticsActivity activity;

    TrafficPageChangeListener(TrafficStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            this.activity.updateTabStyle(this.activity.tvMobileTraffic, this.activity.tvWifiTraffic);
        } else {
            this.activity.updateTabStyle(this.activity.tvWifiTraffic, this.activity.tvMobileTraffic);
        }
    }
}
