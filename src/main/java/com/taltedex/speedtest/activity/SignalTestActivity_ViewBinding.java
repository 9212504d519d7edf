/*
 * Binds the two tab labels and the pager into SignalTestActivity's fields. Clicks on both tabs and
 * on the back button are forwarded to onViewClicked, each through a DebouncingOnClickListener. The
 * clickable views are kept privately so that unbind can detach their listeners after clearing the
 * activity fields.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class SignalTestActivity_ViewBinding implements Unbinder {
  private SignalTestActivity target;

  private View mobileView;

  private View wifiView;

  private View backBtView;

  public SignalTestActivity_ViewBinding(final SignalTestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_mobile, "field 'tvMobile' and method 'onViewClicked'");
    target.tvMobile = Utils.castView(view, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi, "field 'tvWifi' and method 'onViewClicked'");
    target.tvWifi = Utils.castView(view, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    wifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // back_bt has no field in the activity. It is found only to attach the click forwarding, and
    // findRequiredView throws if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'onViewClicked'");
    backBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignalTestActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobile = null;
    target.tvWifi = null;
    target.viewPager = null;

    mobileView.setOnClickListener(null);
    mobileView = null;
    wifiView.setOnClickListener(null);
    wifiView = null;
    backBtView.setOnClickListener(null);
    backBtView = null;
  }
}
