package com.taltedex.speedtest.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltedex.speedtest.R;

/**
 * Binds the main screen's page container and tabs, and the tab clicks.
 */
public class NetSpeedActivity_ViewBinding implements Unbinder {
  private NetSpeedActivity target;

  private View tabSpeedView;

  private View tabHistoryView;

  public NetSpeedActivity_ViewBinding(NetSpeedActivity target, View source) {
    this.target = target;

    View view;
    target.pageContainer = Utils.findRequiredViewAsType(source, R.id.page_container, "field 'pageContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_speed, "field 'tabSpeed' and method 'onViewClicked'");
    target.tabSpeed = Utils.castView(view, R.id.tab_speed, "field 'tabSpeed'", TextView.class);
    tabSpeedView = view;
    view.setOnClickListener(new NetSpeedTabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tab_history, "field 'tabHistory' and method 'onViewClicked'");
    target.tabHistory = Utils.castView(view, R.id.tab_history, "field 'tabHistory'", TextView.class);
    tabHistoryView = view;
    view.setOnClickListener(new NetSpeedTabClickListener(this, target));
  }

  @Override
  public void unbind() {
    NetSpeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageContainer = null;
    target.tabSpeed = null;
    target.tabHistory = null;

    tabSpeedView.setOnClickListener(null);
    tabSpeedView = null;
    tabHistoryView.setOnClickListener(null);
    tabHistoryView = null;
  }
}
