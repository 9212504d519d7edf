/*
 * Keeps the signal test tabs in step with the ViewPager. Page 0 marks the mobile tab as selected,
 * and any other page marks the Wi-Fi tab. switchTab gets the two tabs in swapped order, and the
 * left and right background images are switched between their selected and unselected forms.
 */
package com.taltedex.speedtest.activity;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.taltedex.speedtest.R;

class SignalPageChangeListener implements ViewPager.OnPageChangeListener {

    final SignalTestActivity activity;
    SignalPageChangeListener(SignalTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only position 0 is treated as mobile, so every other page index counts as Wi-Fi.
        if (position == 0) {
            activity.switchTab(activity.tvMobile, activity.tvWifi);
            activity.tvMobile.setBackground(activity.getResources().getDrawable(R.drawable.img_left_select));
            activity.tvWifi.setBackground(activity.getResources().getDrawable(R.drawable.img_right_no_select));
        }
        else {
            activity.switchTab(activity.tvWifi, activity.tvMobile);
            activity.tvMobile.setBackground(activity.getResources().getDrawable(R.drawable.img_left_no_select));
            activity.tvWifi.setBackground(activity.getResources().getDrawable(R.drawable.img_right_select));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
