/*
 * Binds the four tab TextViews and the ViewPager of ResMonitorDetailsActivity, and attaches named
 * click listener classes to the tabs and the back button. Each listener gets this binding and the
 * activity. The clickable views are kept so unbind can remove their listeners. unbind works only
 * once: it clears the activity's fields, detaches the listeners and then throws on any further
 * call.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class ResMonitorDetailsActivity_ViewBinding implements Unbinder {
  private ResMonitorDetailsActivity target;

  private View viewTvCpu;

  private View viewTvMemory;

  private View viewTvNet;

  private View viewTvBattery;

  private View viewBackBt;

  public ResMonitorDetailsActivity_ViewBinding(final ResMonitorDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // If tv_cpu is missing the lookup throws, and castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_cpu, "field 'tvCpu' and method 'onViewClicked'");
    target.tvCpu = Utils.castView(view, R.id.tv_cpu, "field 'tvCpu'", TextView.class);
    viewTvCpu = view;
    view.setOnClickListener(new ResMonitorDetailsCpuClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_memory, "field 'tvMemory' and method 'onViewClicked'");
    target.tvMemory = Utils.castView(view, R.id.tv_memory, "field 'tvMemory'", TextView.class);
    viewTvMemory = view;
    view.setOnClickListener(new ResMonitorDetailsMemoryClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_net, "field 'tvNet' and method 'onViewClicked'");
    target.tvNet = Utils.castView(view, R.id.tv_net, "field 'tvNet'", TextView.class);
    viewTvNet = view;
    view.setOnClickListener(new ResMonitorDetailsNetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_battery, "field 'tvBattery' and method 'onViewClicked'");
    target.tvBattery = Utils.castView(view, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    viewTvBattery = view;
    view.setOnClickListener(new ResMonitorDetailsBatteryClickListener(this, target));
    target.resViewPager = Utils.findRequiredViewAsType(source, R.id.res_view_pager, "field 'resViewPager'", ViewPager.class);
    // Back has no field on the activity, so it is only looked up as a View and given its listener.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onViewClicked'");
    viewBackBt = view;
    view.setOnClickListener(new ResMonitorDetailsBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    ResMonitorDetailsActivity target = this.target;
    // A repeated unbind throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCpu = null;
    target.tvMemory = null;
    target.tvNet = null;
    target.tvBattery = null;
    target.resViewPager = null;

    // Each listener is removed before its reference is dropped, so no view keeps a path back to
    // the activity through its listener.
    viewTvCpu.setOnClickListener(null);
    viewTvCpu = null;
    viewTvMemory.setOnClickListener(null);
    viewTvMemory = null;
    viewTvNet.setOnClickListener(null);
    viewTvNet = null;
    viewTvBattery.setOnClickListener(null);
    viewTvBattery = null;
    viewBackBt.setOnClickListener(null);
    viewBackBt = null;
  }
}
