/*
 * Binds the traffic statistics activity to its layout. The constructor finds and casts four views
 * into the activity's fields and attaches click listeners to the back button and both tabs,
 * keeping those three views for unbind. The pager is bound as a field only. unbind nulls the
 * fields and removes the three listeners, and may run only once.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class TrafficStatisticsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private TrafficStatisticsActivity target;

  private View viewBackBt;

  private View viewTvMobileTraffic;

  private View viewTvWifiTraffic;

  public TrafficStatisticsActivity_ViewBinding(final TrafficStatisticsActivity target,
      View source) {
    this.target = target;

    View view;
    // One required lookup feeds both the cast field and the listener, and the view is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    viewBackBt = view;
    view.setOnClickListener(new TrafficStatisticsBackClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_mobile_traffic, "field 'tvMobileTraffic' and method 'onViewClicked'");
    target.tvMobileTraffic = Utils.castView(view, R.id.tv_mobile_traffic, "field 'tvMobileTraffic'", TextView.class);
    viewTvMobileTraffic = view;
    view.setOnClickListener(new TrafficStatisticsMobileClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_wifi_traffic, "field 'tvWifiTraffic' and method 'onViewClicked'");
    target.tvWifiTraffic = Utils.castView(view, R.id.tv_wifi_traffic, "field 'tvWifiTraffic'", TextView.class);
    viewTvWifiTraffic = view;
    view.setOnClickListener(new TrafficStatisticsWifiClickListener(this,target));
    // The pager gets a field but no listener, so no view is kept for it and unbind only nulls the
    // field.
    target.trafficViewPager = Utils.findRequiredViewAsType(source, R.id.traffic_view_pager, "field 'trafficViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TrafficStatisticsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a repeated unbind throw at the guard above.
    this.target = null;

    target.backBt = null;
    target.tvMobileTraffic = null;
    target.tvWifiTraffic = null;
    target.trafficViewPager = null;

    // The listeners were built with this binding and the activity, so removing them stops the
    // views from holding either.
    viewBackBt.setOnClickListener(null);
    viewBackBt = null;
    viewTvMobileTraffic.setOnClickListener(null);
    viewTvMobileTraffic = null;
    viewTvWifiTraffic.setOnClickListener(null);
    viewTvWifiTraffic = null;
  }
}
