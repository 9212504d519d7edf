/*
 * Wires the activity's layout to its fields and click handler. The constructor finds each view by
 * ID in the source view, checks its type and stores it in the matching activity field. The five
 * clickable views each get a DebouncingOnClickListener that forwards to onViewClicked, and they
 * are also kept in private fields. unbind clears the activity fields and detaches those listeners.
 * The description strings name the field or method in the exception thrown when a required view is
 * missing.
 */
package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

public class Signal4GTestActivity_ViewBinding implements Unbinder {
  private Signal4GTestActivity target;

  private View backBtView;

  private View cardOneView;

  private View cardTwoView;

  private View tipTextView;

  private View goToSettingView;

  public Signal4GTestActivity_ViewBinding(final Signal4GTestActivity target, View source) {
    this.target = target;

    View view;
    // backBt is both a field and a click target, so the found view is cast, stored in the activity
    // and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.back_bt, "field 'backBt' and method 'onViewClicked'");
    target.backBt = Utils.castView(view, R.id.back_bt, "field 'backBt'", ImageView.class);
    backBtView = view;
    // Every listener forwards to the same onViewClicked, which dispatches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearNet = Utils.findRequiredViewAsType(source, R.id.linear_net, "field 'linearNet'", LinearLayout.class);
    target.tvOperatorsName = Utils.findRequiredViewAsType(source, R.id.tv_operators_name, "field 'tvOperatorsName'", TextView.class);
    target.tvG = Utils.findRequiredViewAsType(source, R.id.tv_g, "field 'tvG'", TextView.class);
    target.tvWifiSignalLevel = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal_level, "field 'tvWifiSignalLevel'", TextView.class);
    target.linearData = Utils.findRequiredViewAsType(source, R.id.linear_data, "field 'linearData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_card_one, "field 'tvCardOne' and method 'onViewClicked'");
    target.tvCardOne = Utils.castView(view, R.id.tv_card_one, "field 'tvCardOne'", TextView.class);
    cardOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_two, "field 'tvCardTwo' and method 'onViewClicked'");
    target.tvCardTwo = Utils.castView(view, R.id.tv_card_two, "field 'tvCardTwo'", TextView.class);
    cardTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWifiSignalNum = Utils.findRequiredViewAsType(source, R.id.tv_wifi_signal_num, "field 'tvWifiSignalNum'", TextView.class);
    target.pingResultLayout = Utils.findRequiredViewAsType(source, R.id.ping_result_layout, "field 'pingResultLayout'", RelativeLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.linearTitle = Utils.findRequiredViewAsType(source, R.id.linear_title, "field 'linearTitle'", LinearLayout.class);
    // tip_text and tv_go_to_setting have no activity field; they are looked up only to attach
    // click forwarding.
    view = Utils.findRequiredView(source, R.id.tip_text, "method 'onViewClicked'");
    tipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_to_setting, "method 'onViewClicked'");
    goToSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Signal4GTestActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBt = null;
    target.linearNet = null;
    target.tvOperatorsName = null;
    target.tvG = null;
    target.tvWifiSignalLevel = null;
    target.linearData = null;
    target.tvCardOne = null;
    target.tvCardTwo = null;
    target.tvWifiSignalNum = null;
    target.pingResultLayout = null;
    target.tv = null;
    target.tv1 = null;
    target.linearTitle = null;

    // The listeners are detached so the views no longer hold the anonymous classes that capture
    // the activity.
    backBtView.setOnClickListener(null);
    backBtView = null;
    cardOneView.setOnClickListener(null);
    cardOneView = null;
    cardTwoView.setOnClickListener(null);
    cardTwoView = null;
    tipTextView.setOnClickListener(null);
    tipTextView = null;
    goToSettingView.setOnClickListener(null);
    goToSettingView = null;
  }
}
