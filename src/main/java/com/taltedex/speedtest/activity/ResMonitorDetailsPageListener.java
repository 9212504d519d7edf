/*
 * Keeps the details activity's tab selection in step with the pager: each newly selected page
 * index is logged and passed to selectTab, while the scroll callbacks are left empty.
 */
package com.taltedex.speedtest.activity;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

class ResMonitorDetailsPageListener implements ViewPager.OnPageChangeListener {
  final ResMonitorDetailsActivity activity;

  ResMonitorDetailsPageListener(ResMonitorDetailsActivity resMonitorDetailsActivity) {
    activity = resMonitorDetailsActivity;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    Log.d("dev","positon=="+position);
    activity.selectTab(position);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
